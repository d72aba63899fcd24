package healthCare;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Classe InfoJanela (extende JFrame).
 */
public class InfoJanela extends JFrame implements TextShowers{

	private static final long serialVersionUID = 1L;
	/**
	 * Key para criar a JFrame de info para o intervalo grande
	 */
	public static final int INTERVALO_GRANDE = 0;
	/**
	 * Key para criar a JFrame de info para o intervalo pequeno
	 */
	public static final int INTERVALO_PEQUENO = 1;
	/**
	 * Key para criar a JFrame de info para o intervalo médio
	 */
	public static final int INTERVALO_MEDIO = 2;

	/**
	 * Holds INTERVALO_GRANDE, INTERVALO_PEQUENO or INTERVALO_MEDIO. These values are unrelated to
	 * Icone's constants of the same names.
	 */
	private final int tipo_janela;
	private JTextArea texto;
	private Painel banner = new Painel();
	private JScrollPane area;


	/** Construtor
	 * @param tipo_intervalo - definido por INTERVALO_GRANDE, INTERVALO_PEQUENO ou INTERVALO_MEDIO. Que informação será escrita na janela.
	 */
	protected InfoJanela(int tipo_intervalo){
		super("HealthCare");

		tipo_janela = tipo_intervalo;
		criaWidgets();
		addWidgets();


		this.setSize(new Dimension(870, 400));
		//  Define o tamanho anterior
		this.setResizable(false);
		//  Nao pretendo que seja possivel alterar o tamanho da janela
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setVisible(true);
		//  Torna a janela visivel

	}

	private void criaWidgets(){
		String text = null;

		// The keys do not follow TextDB order: small (1) reads entry 2 and medium (2) reads entry
		// 1. Any other key leaves the text null and the area empty.
		switch(tipo_janela)
		{
		case INTERVALO_GRANDE: {
			text = TextDB.InfoJanela[0];
		}
		break;
		case INTERVALO_PEQUENO: {
			text = TextDB.InfoJanela[2];

		}
		break;
		case INTERVALO_MEDIO: {
			text = TextDB.InfoJanela[1];
		}
		break;
		}

		texto = new JTextArea(text);
		texto.setEditable(false);
		area = new JScrollPane(texto);
	}

	private void addWidgets(){
		// One row of two equal columns. In the fixed 870 by 400 window, the banner and the text
		// get 435 pixels each.
		getContentPane().setLayout(new GridLayout(1,2));
		this.add(banner);
		this.add(area);
	}

	@Override
	public void refresh_text() {
		// Rebuilds the text area and scroll pane fields from the current TextDB texts.
		criaWidgets();
	}
}
