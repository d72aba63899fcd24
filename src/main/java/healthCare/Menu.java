/*
 * Builds the tray popup with four items (options, pause, about, exit) and keeps a pause flag that
 * other code reads through getPausa. The options item creates the settings window on first use and
 * shows that same instance afterwards. refresh_text replaces the hard-coded item labels with the
 * TextDB.Menu strings.
 */
package healthCare;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** Menu HealthCare. */
public class Menu extends PopupMenu implements TextShowers {
	
	private static final long serialVersionUID = 1L;
	
	private MenuItem botao_exit;
	private MenuItem botao_opcoes;
	private MenuItem botao_acerca;
	private MenuItem check_pausa;
	
	private Bypass bypass;
	private Janela janela;
	
	private boolean pause = false;
	
	protected boolean getPausa(){ 
	    return pause; 
		}

	protected MenuItem getPausaBotao(){
	    return check_pausa; 
		}
		
	/**
	 * @param _bypass objecto para controlar as configurações dos alarmes.
	 * */
	protected Menu(Bypass _bypass) {
	    
	    bypass = _bypass;

	    criaBotoes();

	    add(botao_opcoes);
		add(check_pausa);		
	    add(botao_acerca);
	    add(botao_exit);
	    
	    refresh_text();
	}

	private void criaBotoes(){

	    botao_exit = new MenuItem("Sair");
	    botao_exit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Called before System.exit, since nothing after exit runs.
				HealthCare.finalise();
				System.exit(1);
			}
		});

		botao_opcoes = new MenuItem("HealthCare");
		botao_opcoes.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The window is created only once, so later clicks reuse the same instance
				// together with its checkbox and language state.
				if(Menu.this.janela == null){  // Menu.this refere a instância exterior do menu
					Menu.this.janela = new Janela(bypass);   // abre a janela HealthCare
				}else{
					Menu.this.janela.setVisible(true);
				}
				}
			});

		botao_acerca = new MenuItem("Acerca");
		botao_acerca.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JOptionPane.showMessageDialog(new JFrame("HealthCare"),
				"HealthCare v1.4 - Copyright 2009 Autor Exemplo\n\n\nPode obter suporte em: http://suporte.example/healthcare",
				"HealthCare - Acerca",
				JOptionPane.INFORMATION_MESSAGE);
				}
			});

		check_pausa = new MenuItem("Pausa");
		check_pausa.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
					change_pause();
					}
			});
	    }
	
	private void change_pause(){
		// The label is reset to the same TextDB.Menu[3] text in both states, so only the flag
		// records whether monitoring is paused.
		pause = !pause;
		check_pausa.setLabel(TextDB.Menu[3]);
	    }
	    
	public void setPause(boolean value){
		// Toggles only when the requested state differs, so setPause(true) on an already paused
		// menu changes nothing.
		if(pause != value){ change_pause(); }
	    }
	
	public void refresh_text(){
		
	    botao_exit.setLabel(TextDB.Menu[0]);
	    botao_opcoes.setLabel(TextDB.Menu[1]);
	    botao_acerca.setLabel(TextDB.Menu[2]);
	    check_pausa.setLabel(TextDB.Menu[3]);
	    
	}
	
}
