package healthCare;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Classe principal.
 * 
 * @see Bypass
 * @see Icone
 * @see Menu
 */
public class HealthCare {
	private static int counter_quarter = 0;
	private static int counter_big = 0;
	private static Icone icone;
	private static SystemTray tray;
	private static Bypass bypass;
	private static int countdown = 0;

	protected static void excepcaoLookAndFeel(){
		JOptionPane.showMessageDialog(new JFrame("HealthCare"), "Erro! Não foi possível carregar as opções de Look And Feel.\n" +
				"Contudo o programa funcionará correctamente.", "HealthCare", JOptionPane.ERROR_MESSAGE);
	}

	protected static void finalise() {
		tray.remove(icone);
	}

	/** Starts up the "Health Care" program */
	public static void main(String[] args) {
		try {
			// A look-and-feel failure only warns, and the program continues with the default look.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e1) {
			excepcaoLookAndFeel();
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			excepcaoLookAndFeel();
			e1.printStackTrace();	
		} catch (IllegalAccessException e1) {
			excepcaoLookAndFeel();
			e1.printStackTrace();
		} catch (UnsupportedLookAndFeelException e1) {
			excepcaoLookAndFeel();
			e1.printStackTrace();
		}

		// Without a system tray the program has nothing to show or control, so it exits.
		if (!SystemTray.isSupported())
		{
			JOptionPane.showMessageDialog(new JFrame("HealthCare"),  TextDB.HealthCare[9]+TextDB.HealthCare[11], "HealthCare", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}		

		try {
			// A settings file that cannot be read ends the program.
			bypass = new Bypass("dados.dat");
			TextDB.setLanguage(bypass.getLanguage());
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(new JFrame("HealthCare"), "Error loading language file (.lang)! HealthCare will be closed.\nWe apologize for the inconvenience.", "HealthCare", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
			System.exit(1);
		}
		tray = SystemTray.getSystemTray();

		Image image_principal = Toolkit.getDefaultToolkit().getImage("icon.gif");
		Image image_secundaria = Toolkit.getDefaultToolkit().getImage("icon2.gif");
		Image image_pausa = Toolkit.getDefaultToolkit().getImage("icon3.gif");
		Menu popup= new Menu(bypass);
		icone= new Icone(image_principal,image_secundaria,image_pausa, TextDB.HealthCare[0], popup);

		try {
			tray.add(icone);
		} catch (AWTException e) {
			System.err.println("TrayIcon could not be added.");
		}

		try {
			corre();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Main loop, one 15-minute slot per pass. Break time is not counted in a slot, so breaks push
	 * the schedule back. The first three slots of each hour give a small break. The fourth slot
	 * gives a medium break in hours one to three and a large one in hour four. Four hours
	 * therefore give 12 small, 3 medium and 1 large break. A disabled alarm still counts its slot.
	 */
	private static void corre() throws Exception {
		while(true)
		{
			if(dorme_segundos(min2seg(15), false))//se 15 minutos (o valor do quarto de hora) forem dormidos
			{
				counter_quarter++;
				if(counter_quarter == 4)//quando se completam quatro quartos de hora
				{
					counter_big++;
					if(counter_big == 4)//quando se completam quatro horas
					{
						counter_big = 0;
						if(bypass.getAlarmeG())//activa alarme de intervalo grande
							intervalo_grande();//a thread fica agora a rodar sob o dominio da chamada de dorme segundos com pause
						counter_quarter = 0;
					}
					else//completou-se uma hora mas ainda não é intervalo grande, e por isso deve ser feito o alarme de intervalo medio
					{
						if(bypass.getAlarmeM())
							intervalo_medio();
						counter_quarter = 0;
					}
				}
				else//não completando a hora, trata-se prontamente do intervalo pequeno
				{
					if(bypass.getAlarmeP())//activa alarme de intervalo pequeno
						intervalo_pequeno();
				}
			}
			else {//tempo de intervalo foi pausado
				// A pause discards partial progress, so after resuming the next break is a small
				// one 15 minutes later.
				counter_quarter = 0;//será necessário redefinir a contagem para o primeiro quarto
				counter_big = 0;//remover todo o tempo de quarto de hora e de hora.

				icone.mudaImagemPausa();//muda a imagem
				icone.avisa(Icone.ENTRA_PAUSA);//alerta o sistema
				aguarda();//abre a funcionalidade de pausa no sistema até o icone retomar
				// aguarda toggles the pause image every second, so the image left behind depends
				// on how long the pause lasted. This restores the normal image and listener.
				icone.setImagemPausa(false);
				icone.avisa(Icone.SAI_PAUSA);
			}
		}
	}

	private static void aguarda() {

		icone.getMenu().getPausaBotao().setLabel(TextDB.HealthCare[1]);
		icone.setToolTip(TextDB.HealthCare[3]);

		// Polls the menu's pause flag once a second, so resuming takes effect up to a second late.
		do{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				JOptionPane.showMessageDialog(new JFrame("HealthCare"), TextDB.HealthCare[2], "HealthCare", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			icone.mudaImagemPausa();
		}while(icone.getMenu().getPausa());

		icone.getMenu().getPausaBotao().setLabel(TextDB.HealthCare[4]);
		icone.setToolTip(TextDB.HealthCare[0]);	
	}

	/** Espera os segundos dados por segundos (tempo de intervalo),
	 * e avalia de segundo em segundo se a opção
	 * de pausa foi seleccionada. Se pausa for true, o tooltip mostra o tempo que falta.<br/>
	 *@return false se a pausa foi invocada
	 */
	protected static boolean dorme_segundos(int segundos, boolean pausa)
	{
		// Sleeps one second at a time and checks the pause flag after each, so a pause is noticed
		// within a second. Because this is a do-while, a count of zero or less still sleeps once.
		// An interrupted sleep still counts as a second.
		countdown = segundos;
		do{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				JOptionPane.showMessageDialog(new JFrame("HealthCare"), TextDB.HealthCare[2], "HealthCare", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			segundos--;
			countdown--;
			if(icone.getMenu().getPausa())
			{
				return false;
			}
			if(pausa)
				icone.setToolTip(TextDB.HealthCare[5]+countdown_info()+")");
		}while(segundos > 0);
		return true;
	}	

	protected static int min2seg(int minuto)
	{	
		// For example, 15 minutes give 900 seconds.
		return(minuto*60);
	}

	private static void intervalo_pequeno() throws Exception
	{

		icone.avisa(Icone.ENTRA_INTERVALO_PEQUENO);
		icone.mudaImagem();
		// Pausing during a break skips the rest of it. The pause flag is cleared so the main loop
		// does not enter a pause, and the image and listeners return to normal without waiting for
		// acknowledgement.
		if(!dorme_segundos(min2seg(Icone.INTERVALO_PEQUENO), true))
		{
			icone.mudaImagem();
			icone.getMenu().setPause(false);
			countdown = 0;
			icone.avisa(Icone.ACKNOWLEDGE);
			icone.ignoraIntervalo();
			return;		
		}
		icone.avisa(Icone.SAI_INTERVALO_PEQUENO);
		icone.setImagem(false);
	}

	private static void intervalo_medio() throws Exception
	{
		icone.avisa(Icone.ENTRA_INTERVALO_MEDIO);
		icone.mudaImagem();
		if(!dorme_segundos(min2seg(Icone.INTERVALO_MEDIO), true))
		{
			icone.mudaImagem();
			icone.getMenu().setPause(false);
			countdown = 0;
			icone.avisa(Icone.ACKNOWLEDGE);
			icone.ignoraIntervalo();
			return;
		}
		icone.avisa(Icone.SAI_INTERVALO_MEDIO);
		icone.setImagem(false);
	}

	private static void intervalo_grande() throws Exception
	{
		icone.avisa(Icone.ENTRA_INTERVALO_GRANDE);
		icone.mudaImagem();
		if(!dorme_segundos(min2seg(Icone.INTERVALO_GRANDE), true))
		{
			icone.mudaImagem();
			icone.getMenu().setPause(false);
			countdown = 0;
			icone.avisa(Icone.ACKNOWLEDGE);
			icone.ignoraIntervalo();
			return;
		}
		icone.avisa(Icone.SAI_INTERVALO_GRANDE);
		icone.setImagem(false);
	}

	private static String countdown_info(){
		// For example, 125 seconds left give 2 minutes and 5 seconds.
		int minuto = countdown/60;
		int segundo = countdown%60;
		return minuto	+ TextDB.HealthCare[6] + segundo + TextDB.HealthCare[7];
	}

}
