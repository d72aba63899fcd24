package healthCare;

import java.awt.Image;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Classe Icone (extende TrayIcon).
 * 
 * @see Menu
 * @see HealthCare
 */
public class Icone extends TrayIcon implements TextShowers{

	/**
	 * Shared by all calls to checkHour, which reset it to the current time before each read.
	 */
	private static final Calendar calendario = new GregorianCalendar();
	private final Menu menu;

	/**
	 * Key para o comando de sinalização para entrada no intervalo de intervalos pequenos
	 */
	public static final int ENTRA_INTERVALO_PEQUENO = 0;
	/**
	 * Key para o comando de sinalização para saída do intervalo de intervalos pequenos 
	 */
	public static final int SAI_INTERVALO_PEQUENO = 1;
	/**
	 * Key para o comando de sinalização para entrada no intervalo de intervalos médios
	 */
	public static final int ENTRA_INTERVALO_MEDIO = 2;
	/**
	 * Key para o comando de sinalização para saída do intervalo de intervalos médios
	 */
	public static final int SAI_INTERVALO_MEDIO = 3;
	/**
	 * Key para o comando de sinalização para entrada no intervalo de intervalos grandes
	 */
	public static final int ENTRA_INTERVALO_GRANDE = 4;
	/**
	 * Key para o comando de sinalização para saída do intervalo de intervalos grandes
	 */
	public static final int SAI_INTERVALO_GRANDE = 5;
	/**
	 * Key para o comando de sinalização para reaquisição do controlo do icone, após o utilizador reconhecer a saída de um criterio de tempo.
	 */
	public static final int ACKNOWLEDGE = 6;
	/**
	 * Key para o comando de sinalizacao para a entrada numa pausa.
	 */
	public static final int ENTRA_PAUSA = 7;
	/**
	 * Key para o comando de sinalizacao para a saida de uma pausa.
	 */
	public static final int SAI_PAUSA = 8;

	/**
	 * Valor constante do tempo para o intervalo pequeno (em minutos)
	 */
	public static final int INTERVALO_PEQUENO = 1;
	/**
	 * Valor constante do tempo para o intervalo médio (em minutos)
	 */
	public static final int INTERVALO_MEDIO = 10;
	/**
	 * Valor constante do tempo para o intervalo grande (em minutos)
	 */
	public static final int INTERVALO_GRANDE = 30;
	private InfoJanela janela_i_pequeno;
	private InfoJanela janela_i_medio;
	private InfoJanela janela_i_grande;
	/**
	 * Set while await waits for the user's click. Only mouse_listener_await clears it.
	 */
	private boolean not_ack = false;
	private String[] msg_intervalo_pequeno;
	private String[] msg_intervalo_medio;
	private String[] msg_intervalo_grande;

	/**
	 * Inside the anonymous listeners below, this refers to the listener, so they reach the tray
	 * icon through este.
	 */
	private final Icone este = this;
	private ActionListener listener_normal = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			este.displayMessage("HealthCare", TextDB.Icone[11], TrayIcon.MessageType.INFO);
		}
	};

	/**
	 * Creates the info window on the first click only. Later clicks reshow the same frame, which
	 * is disposed, not discarded, when closed.
	 */
	private ActionListener listener_intervalo_pequeno = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			if(janela_i_pequeno == null)
				janela_i_pequeno = new InfoJanela(InfoJanela.INTERVALO_PEQUENO);
			else janela_i_pequeno.setVisible(true);
		}
	};

	private ActionListener listener_intervalo_medio = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			if(janela_i_medio == null)
				janela_i_medio = new InfoJanela(InfoJanela.INTERVALO_MEDIO);
			else janela_i_medio.setVisible(true);
		}
	};

	private ActionListener listener_intervalo_grande = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			if(janela_i_grande == null)
				janela_i_grande = new InfoJanela(InfoJanela.INTERVALO_GRANDE);
			else janela_i_grande.setVisible(true);
		}
	};

	private ActionListener listener_fim = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			este.displayMessage("HealthCare", TextDB.Icone[12], TrayIcon.MessageType.INFO);
		}
	};

	private ActionListener listener_pausa = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			este.displayMessage("HealthCare", TextDB.Icone[13], TrayIcon.MessageType.INFO);
		}
	};

	/**
	 * Reacts only to single left clicks. image_switch is true while the break image is shown. The
	 * pause button carries the label aguarda sets only during a pause.
	 */
	private MouseListener mouse_listener_normal = new MouseListener(){
		public void mouseClicked(MouseEvent e) {
			if(e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() < 2)
				if(image_switch)//.toolTip -> quanto falta
					este.displayMessage("HealthCare", TextDB.Icone[34], TrayIcon.MessageType.INFO);
				else if(menu.getPausaBotao().getLabel().equals(TextDB.HealthCare[1]))//.toolTip -> retomar
					este.displayMessage("HealthCare", TextDB.Icone[35], TrayIcon.MessageType.INFO);
				else//.toolTip -> sem mais informações
					este.displayMessage("HealthCare", TextDB.Icone[36], TrayIcon.MessageType.INFO);
		}
		public void mousePressed(MouseEvent e) {			
		}
		public void mouseReleased(MouseEvent e) {			
		}
		public void mouseEntered(MouseEvent e) {			
		}
		public void mouseExited(MouseEvent e) {
		}
	};

	/**
	 * Installed only while await runs. Any click on the icon ends the wait for acknowledgement.
	 */
	private MouseListener mouse_listener_await = new MouseListener(){
		public void mouseClicked(MouseEvent e) {
			not_ack = false;
		}
		public void mousePressed(MouseEvent e) {			
		}
		public void mouseReleased(MouseEvent e) {			
		}
		public void mouseEntered(MouseEvent e) {			
		}
		public void mouseExited(MouseEvent e) {
		}
	};

	private Image imagem_principal;
	private Image imagem_secundaria;
	private Image imagem_pausa;
	/**
	 * True while the secondary (break) image is shown. mudaImagem and setImagem keep it in step
	 * with the image.
	 */
	private boolean image_switch = false;
	/**
	 * True while the pause image is shown and listener_pausa replaces listener_normal.
	 */
	private boolean image_switch_pausa = false;
	/**
	 * Variavel tipo boolean para definir se a opção de pausa foi seleccionada.
	 */
	protected boolean pause = false;


	protected Icone(Image imageP, Image imageS, Image imagePausa, String tooltip, Menu popup){
		super(imageP, tooltip, popup);
		menu = popup;
		imagem_principal = imageP;
		imagem_secundaria = imageS;
		imagem_pausa = imagePausa;
		addActionListener(listener_normal);
		addMouseListener(mouse_listener_normal);

		// The message arrays must be filled before avisa picks one of them at random.
		refresh_text();
	}

	/**Devolve um booleano <code>True</code> se durante as horas de dormir*/
	protected static boolean checkHour() {
		// True from 01:00 to 05:59, since only hours 1 to 5 pass the test.
		calendario.setTimeInMillis(System.currentTimeMillis());
		int hora =calendario.get(Calendar.HOUR_OF_DAY);
		if(hora<1||hora>5) return false;
		return true;
	}	

	/** Método de alternância entre as duas imagens. Muda consoante o valor do <code> boolean image_switch</code> 
	 * @see #setImagem(boolean)*/
	protected void mudaImagem(){

		if(image_switch){	
			// While waiting for acknowledgement, the tooltip and pause label are left alone so the
			// wait prompt stays visible. Only the image changes.
			if(!not_ack){
				setToolTip(TextDB.HealthCare[0]);
				menu.getPausaBotao().setLabel(TextDB.HealthCare[4]);
			}
			setImage(imagem_principal);
		}
		else{
			if(!not_ack){
				menu.getPausaBotao().setLabel(TextDB.HealthCare[8]);
				setToolTip(TextDB.HealthCare[3]);
			}
			setImage(imagem_secundaria);
		}
		image_switch = !image_switch;//switch the latch for next operation
	}

	/** Define qual das imagens será usada (Principal ou Secundária) 
	 * @param f - <code>true</code> Imagem Secundária | <code>false</code> Imagem Principal */
	protected void setImagem(boolean f)
	{
		if(image_switch!= f)//se o actual valor do latch de mudanca de imagem é diferente do valor booleano necessário
			mudaImagem();
	}

	/** Método de alternância entre a imagem principal e a imagem de pausa. Muda consoante o valor do <code> boolean image_switch_pausa</code> 
	 * @see #setImagemPausa(boolean)*/

	protected void mudaImagemPausa()
	{
		// Marks the break image as off, so a later mudaImagem starts from the main image.
		if(image_switch){
			image_switch = !image_switch;
		}

		// Each call swaps both the image and the click listener, so calls must come in pairs to
		// get back to listener_normal.
		if(image_switch_pausa)		{
			setImage(imagem_principal);
			this.removeActionListener(listener_pausa);
			this.addActionListener(listener_normal);
		}
		else {
			setImage(imagem_pausa);
			this.removeActionListener(listener_normal);
			this.addActionListener(listener_pausa);
		}

		image_switch_pausa = !image_switch_pausa;//switch the latch for next operation
	}

	/** Define se a imagem de pausa será usada. 
	 * @param f - <code>true</code> Imagem de Pausa | <code>false</code> Imagem Principal */
	protected void setImagemPausa(boolean f)
	{
		if(image_switch_pausa!= f)//se o actual valor do latch de mudanca de imagem é diferente do valor booleano necessário
			mudaImagemPausa();
	}

	/** Envia a imagem o comando para mostrar na interface gráfica a mensagem indicada pela chave comando
	 * @param comando - chave. Dever ser todas CONSTANTES, definidas dentro da classe Icone
	 * @throws Exception quando a chave não é reconhecida
	 */
	protected void avisa(int comando) throws Exception{

		// Each entry key swaps listener_normal for the matching break listener, and the matching
		// exit key removes it again. Exit keys block the calling thread in await until the user
		// clicks the icon. Any key outside 0 to 8 throws.
		switch (comando) {
		case ENTRA_INTERVALO_PEQUENO: {
			displayMessage(TextDB.Icone[14], getIntervaloPequenoMSG()+TextDB.Icone[15], MessageType.NONE);
			removeActionListener(listener_normal);
			addActionListener(listener_intervalo_pequeno);
		}
		break;
		case SAI_INTERVALO_PEQUENO: {
			displayMessage(TextDB.Icone[16], TextDB.Icone[17], MessageType.NONE);
			removeActionListener(listener_intervalo_pequeno);
			await();
			addActionListener(listener_normal);
		}
		break;
		case ENTRA_INTERVALO_MEDIO: {
			displayMessage(TextDB.Icone[18], getIntervaloMedioMSG()+TextDB.Icone[15], MessageType.NONE);
			removeActionListener(listener_normal);
			addActionListener(listener_intervalo_medio);	
		}
		break;
		case SAI_INTERVALO_MEDIO: {
			displayMessage(TextDB.Icone[19], TextDB.Icone[17], MessageType.NONE);
			removeActionListener(listener_intervalo_medio);
			await();
			addActionListener(listener_normal);				
		}
		break;
		case ENTRA_INTERVALO_GRANDE: {
			// Between 01:00 and 05:59 a modal dialog comes first and blocks the caller until it is
			// closed.
			if(checkHour())
				showSpecialMSG();	
			displayMessage(TextDB.Icone[20], getIntervaloGrandeMSG()+TextDB.Icone[15], MessageType.NONE);
			removeActionListener(listener_normal);
			addActionListener(listener_intervalo_grande);
		}
		break;
		case SAI_INTERVALO_GRANDE: {
			displayMessage(TextDB.Icone[21], TextDB.Icone[17], MessageType.NONE);
			removeActionListener(listener_intervalo_grande);
			await();
			addActionListener(listener_normal);	
		}
		break;
		case ACKNOWLEDGE: {
			displayMessage(TextDB.Icone[22],  TextDB.Icone[23], MessageType.NONE);
		}
		break;
		case ENTRA_PAUSA: {
			displayMessage(TextDB.Icone[24], TextDB.Icone[25], MessageType.NONE);
		}
		break;
		case SAI_PAUSA: {
			displayMessage(TextDB.Icone[26], TextDB.Icone[27], MessageType.NONE);
		}
		break;
		default:
			throw new Exception(TextDB.Icone[28]);
		}
	}

	/** Repõe o listener normal quando o intervalo é ignorado (pausa durante o intervalo) */
	protected void ignoraIntervalo(){
		// Only one break listener is registered at a time. Removing the other two has no effect.
		removeActionListener(listener_intervalo_pequeno);
		removeActionListener(listener_intervalo_medio);
		removeActionListener(listener_intervalo_grande);
		addActionListener(listener_normal);
	}

	private void showSpecialMSG(){
		JOptionPane.showMessageDialog(new JFrame("HealthCare"), TextDB.Icone[29] , TextDB.Icone[30], JOptionPane.ERROR_MESSAGE);
	}

	private String getIntervaloPequenoMSG(){
		// Math.random() is below 1, so the index stays within 0 to length - 1. With four messages,
		// 0.99 gives index 3.
		return msg_intervalo_pequeno[(int)(Math.random()*msg_intervalo_pequeno.length)];
	}

	private String getIntervaloMedioMSG(){
		return msg_intervalo_medio[(int)(Math.random()*msg_intervalo_medio.length)];
	}

	private String getIntervaloGrandeMSG(){
		return msg_intervalo_grande[(int)(Math.random()*msg_intervalo_grande.length)];
	}

	private void await() throws Exception{
		// Blocks the caller until a click on the icon clears not_ack. listener_fim only shows a
		// message and does not end the wait.
		this.addActionListener(listener_fim);
		this.removeMouseListener(mouse_listener_normal);
		this.addMouseListener(mouse_listener_await);	
		int counter = 0;
		not_ack = true;
		setToolTip(TextDB.Icone[33]);
		do{
			// The return value is ignored, so a pause selected here does not end the wait.
			HealthCare.dorme_segundos(1, false);
			//esta opcao opcao permite que não haja problemas com a verificacao do estado do boolean,
			//pois leva 1 segundo a mudar e neste tempo já permitiu a clausula do while funcionar correctamente
			mudaImagem();
			// Every 60 passes, about once a minute, the user is reminded again.
			if(++counter == 60) {
				counter = 0;
				relembraUser();
			}
		}while(not_ack);//este boolean apenas será mudado com a acção do utilizador, booleando que o utilizador reconheceu o feedback
		// The blinking may leave either image shown. Callers reset it with setImagem(false).
		avisa(ACKNOWLEDGE);//retorna pedindo ao utilizador que reconheça a alteração do trabalho para o sistema
		this.removeActionListener(listener_fim);
		this.removeMouseListener(mouse_listener_await);
		this.addMouseListener(mouse_listener_normal);
	}

	private void relembraUser(){
		displayMessage(TextDB.Icone[31],  TextDB.Icone[32], MessageType.NONE);
	}

	protected Menu getMenu()
	{
		return this.menu;
	}

	@Override
	public void refresh_text() {
		// The array sizes (4, 4 and 3) set how many messages the random picks choose from.
		msg_intervalo_pequeno = new String[]{TextDB.Icone[0], TextDB.Icone[1], TextDB.Icone[2], TextDB.Icone[3]};
		msg_intervalo_medio = new String[]{TextDB.Icone[4], TextDB.Icone[5], TextDB.Icone[6], TextDB.Icone[7]};
		msg_intervalo_grande = new String[]{TextDB.Icone[8], TextDB.Icone[9], TextDB.Icone[10]};
	}
}
