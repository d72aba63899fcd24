package healthCare;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JPanel;

/** Adaptação do Panel original para ter um background. */
public class Painel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	private final Image img;

	@Override
	protected void paintComponent(Graphics g) {
		
	    super.paintComponent(g);
	    
		// desenha a imagem a partir do canto superior esquerdo do painel
		g.drawImage(img, 0, 0, this);
	}
	
	protected Painel(){
		// logo.gif is resolved against the working directory and loads asynchronously. drawImage
		// repaints through this observer.
		img = Toolkit.getDefaultToolkit().getImage("logo.gif");
		}
	
	protected Painel(String title){
		// Scaled to a fixed 300x300 whatever the source size; the title does not affect the panel.
		img = Toolkit.getDefaultToolkit().getImage("logo.gif").getScaledInstance(300,300,5);
	}
}
