/*
 * Builds the settings window: a logo panel beside a five-tab pane holding the alarm checkboxes,
 * the language selector and three read-only help texts. Each checkbox toggles one alarm flag in
 * the shared Bypass object and then re-reads it, while the language selector reloads TextDB and
 * records the choice in Bypass. Widgets are created, then placed, and refresh_text runs last
 * because it renames tabs by position and overwrites every label.
 */
package healthCare;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** Janela HealthCare. */
public class Janela extends JFrame implements TextShowers {
	
	private static final long serialVersionUID = 1L;
	
	private Bypass bypass;
	
	private JComboBox menuLinguas;
	
	private JCheckBox alarmeM;
	private JCheckBox alarmeG;
	private JCheckBox alarmeP;
	
	private Painel banner;
	private JTabbedPane seccao;
	
	private JScrollPane texto;
	private JScrollPane texto2;
	private JScrollPane texto3;
	
	private JTextField infoAlarmes;
	
	JTextArea text_;
	JTextArea text2_;
	JTextArea text3_;
	
	/**
	 * @param _bypass objecto para controlar as configurações dos alarmes.
	 * O objecto desta janela é iniciado a partir do menu.
	 * */
	protected Janela(Bypass _bypass) {
		
		super("HealthCare");
		
		bypass = _bypass;
		
		criaWidgets();		
		addWidgets();
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		setSize(780, 330);
		setVisible(true);
		
		// Must follow addWidgets, because setTitleAt(4, ...) throws IndexOutOfBoundsException
		// unless all five tabs are already in the pane.
		refresh_text();
		
		}
	
	private void addWidgets(){
		
		// Separador - alarmes
		Container componente_alarmes = new JPanel(new GridLayout(5,1));
		
		componente_alarmes.add(infoAlarmes);
		componente_alarmes.add(alarmeG);
		componente_alarmes.add(alarmeM);
		componente_alarmes.add(alarmeP);
		
		// Menu de seleção da língua
		Container componente_linguas = new JPanel(new GridLayout(1,1));
		componente_linguas.add(menuLinguas);
				
		// This add order fixes the tab indices 0 to 4 that refresh_text renames, so adding or
		// reordering tabs means changing both places.
		seccao.add(componente_alarmes,TextDB.Janela[0]);
		seccao.add(componente_linguas,TextDB.Janela[15]);
		
		seccao.add(texto,TextDB.Janela[1]);
		seccao.add(texto2,TextDB.Janela[2]);
		seccao.add(texto3,TextDB.Janela[3]);
		
		getContentPane().setLayout(new BorderLayout());
		
		add(banner,BorderLayout.CENTER);
		add(seccao,BorderLayout.EAST);
	}
	
	private void criaWidgets(){
		
		alarmeM = new JCheckBox("Alarme médio",bypass.getAlarmeM());
		alarmeM.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				try{
					// Toggles the stored flag rather than reading the checkbox, so the flag in
					// bypass decides the new state.
					bypass.setAlarmeM(!bypass.getAlarmeM());
				}catch(Exception e1){
					erro_file();
				}
				// Re-reads bypass after the attempt, so when the setter fails the checkbox returns
				// to the value bypass still holds.
				alarmeM.setSelected(bypass.getAlarmeM());
				}
			});
		alarmeM.setToolTipText("Liga/desliga alerta para intervalos médios.");	
		
		alarmeP = new JCheckBox("Alarme pequeno",bypass.getAlarmeP());
		alarmeP.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				try{
					bypass.setAlarmeP(!bypass.getAlarmeP());
				}catch(Exception e1){
					erro_file();
				}
				alarmeP.setSelected(bypass.getAlarmeP());
				}
			});
		alarmeP.setToolTipText("Liga/desliga alerta para intervalos pequenos.");
		
		alarmeG = new JCheckBox("Alarme grande",bypass.getAlarmeG());
		alarmeG.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				try{
					bypass.setAlarmeG(!bypass.getAlarmeG());
				}catch(Exception e1){
					erro_file();
				}
				alarmeG.setSelected(bypass.getAlarmeG());
				}
			});
		alarmeG.setToolTipText("Liga/desliga alerta para intervalos grandes.");
		
		// The string argument selects the constructor that scales the logo; its value is not used.
		banner = new Painel("");		
		
		seccao = new JTabbedPane();
		seccao.setPreferredSize(new Dimension(455,300));

		text_ = new JTextArea(TextDB.Janela[10]);
		text_.setEditable(false);
		texto = new JScrollPane(text_);		// Conjunto - visão
		
		text2_ = new JTextArea(TextDB.Janela[11]);
		text2_.setEditable(false);
		texto2 = new JScrollPane(text2_);	// Conjunto - conforto
		
		text3_ = new JTextArea(TextDB.Janela[12]);
		text3_.setEditable(false);
		texto3 = new JScrollPane(text3_);	// Conjunto - Ajuda
		
		infoAlarmes = new JTextField(TextDB.Janela[13]);
		infoAlarmes.setEditable(false);
		
		menuLinguas = new JComboBox(new String[] { "Português", "English" });
		// Selected before the listener is attached, so restoring the stored language here triggers
		// no reload.
		menuLinguas.setSelectedIndex(bypass.getLanguageCode());
		
		menuLinguas.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// 0 means Portuguese and 1 English, following the item order; any other index,
				// such as -1 with nothing selected, falls back to PT.
				int code = menuLinguas.getSelectedIndex();
				
				// TextDB is switched before bypass, so its arrays hold the new strings first; an
				// exception from either is ignored and the refresh below still runs.
				try{
					switch(code){
						case 0 : {
							TextDB.setLanguage(TextDB.Languages.PT);
							bypass.setLanguage(TextDB.Languages.PT);
							break;
							}
						case 1 : {
							TextDB.setLanguage(TextDB.Languages.EN);
							bypass.setLanguage(TextDB.Languages.EN);
							break;
							}
						default : {
							TextDB.setLanguage(TextDB.Languages.PT);
							bypass.setLanguage(TextDB.Languages.PT);
							break;
							}
					}
				}catch(Exception e_){
					}
				
				// Only this window is relabeled here; the dialog then shows entry 16 of the newly
				// loaded strings, which in the Portuguese defaults asks for a restart.
				refresh_text(); // actualiza os textos
				
				JOptionPane.showMessageDialog(null,TextDB.Janela[16],"HealthCare",JOptionPane.ERROR_MESSAGE);
				}
		});
	}
	
	private void erro_file(){
		JOptionPane.showMessageDialog(this,TextDB.Janela[14],"HealthCare",JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Must run after TextDB.setLanguage to show a new language; entries 4 to 9 alternate label and
	 * tooltip for the medium, small and large checkboxes.
	 */
	public void refresh_text(){
		
	    seccao.setTitleAt(0, TextDB.Janela[0]);   // alarmes
	    seccao.setTitleAt(1, TextDB.Janela[15]);   // linguas
	    seccao.setTitleAt(2, TextDB.Janela[1]);   // saúde
	    seccao.setTitleAt(3, TextDB.Janela[2]);   // conforto
	    seccao.setTitleAt(4, TextDB.Janela[3]);   // ajuda
		
		alarmeM.setText(TextDB.Janela[4]);
		alarmeM.setToolTipText(TextDB.Janela[5]);
		
		alarmeP.setText(TextDB.Janela[6]);
		alarmeP.setToolTipText(TextDB.Janela[7]);
		
		alarmeG.setText(TextDB.Janela[8]);
		alarmeG.setToolTipText(TextDB.Janela[9]);

		text_.setText(TextDB.Janela[10]);
		
		text2_.setText(TextDB.Janela[11]);
		
		text3_.setText(TextDB.Janela[12]);
			
		infoAlarmes.setText(TextDB.Janela[13]);
		}
}
