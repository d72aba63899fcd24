/*
 * Holds every user-visible string in five public static arrays, preset with Portuguese text, and
 * can replace them all from a language file. setLanguage picks pt.lang or en.lang, load opens it,
 * and load_data reads it token by token, filling Menu, Janela, InfoJanela, Icone and HealthCare in
 * that fixed order. Other classes index the arrays directly, so after a language change each
 * TextShowers component must call refresh_text to pick up the new strings.
 */
package healthCare;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

import javax.swing.JOptionPane;

/** O TextDB permite separar as Strings do resto do código. */
public class TextDB {
    
    /** Disponibiliza as várias línguas disponíveis. */
    public enum Languages{
    	/**
    	 * Janela maps combo index 0 to PT and 1 to EN; setLanguage loads no file for any value
    	 * other than these two.
    	 */
    	PT, EN
    	}
    
    /**
     * Starts as PT to match the Portuguese defaults below, so the text stays consistent even if no
     * file is ever loaded.
     */
    public static Languages current_language = Languages.PT;
    
    /** Rectifica a língua actual do TextDB e carrega os textos respectivos. */
    public static void setLanguage(Languages new_l){
        
        // Assigned before loading, so it reports the new language even when the file is missing
        // and the arrays keep their previous text.
        current_language = new_l;
        
        if(current_language == Languages.PT){
		  load("pt.lang");
        }else if(current_language == Languages.EN){
		  load("en.lang");
		  }
    }
    
    private static void load(String file_name){
	    
    	FileReader file = null;
        try {
            // FileReader resolves the bare name against the process working directory, so the
            // .lang files must sit where the program is launched from.
            file = new FileReader(file_name);
        } catch (FileNotFoundException e) {
        	// On a missing file the method returns before any array is touched, so nothing is
        	// replaced.
        	JOptionPane.showMessageDialog(null, "There is no file for that language!", "HealthCare", JOptionPane.ERROR_MESSAGE);
        	return;
	    }
    	Reader reader = new BufferedReader(file);
    	
    	// With the default StreamTokenizer syntax, a double- or single-quoted string is one token
    	// with escapes such as \n decoded, unquoted text splits at whitespace, and '/' starts a
    	// comment that runs to the end of the line.
    	StreamTokenizer stok = new StreamTokenizer(reader);
    	
    	// With number parsing on, a token such as 10 is read as a number and leaves sval null, so
    	// numerals must be quoted to arrive as text.
    	stok.parseNumbers();
    	try {
			// If reading fails partway, the sections already read and the section in progress have
			// been replaced, the latter holding nulls past the failure point, while later sections
			// keep their old text.
			load_data(stok);
		} catch (IOException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "The language file is corrupted.", "HealthCare", JOptionPane.ERROR_MESSAGE);
			return;
		}
    	
    	
    	try {
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
    	}
    }
    
    /**
     * Reads exactly 73 tokens: 4 Menu, 17 Janela, 3 InfoJanela, 37 Icone and 12 HealthCare
     * entries, in this order. The file must list them the same way, because a missing or extra
     * entry shifts every later string into the wrong slot.
     */
    private static void load_data(StreamTokenizer stok) throws IOException{
    	
    	/** 4 elementos. */
        Menu = new String[4];
        // Each array is replaced by a new one before filling, so a reference taken to the old
        // array keeps the old text.
        for (int i=0; i<4; i++){
        	stok.nextToken();
        	// nextToken clears sval first, so a file that ends early leaves every remaining entry
        	// null without raising any error.
        	Menu[i] = stok.sval;
        }
        
        /** 17 elementos. */
        Janela = new String[17];
        	// Janela keeps the indices the window uses: 0 to 3 tab titles, 4 to 9 checkbox labels
        	// and tooltips, 10 to 12 help texts, 13 alarm info, 14 save error, 15 languages tab,
        	// 16 restart notice.
        	for (int i=0; i<17; i++){
        		stok.nextToken();
        		Janela[i] = stok.sval;
        	}
        
        /** 3 elementos. */
        InfoJanela = new String[3];
        // Three long texts whose line breaks come from \n escapes inside quoted tokens.
        for (int i=0; i<3; i++){
        	stok.nextToken();
        	InfoJanela[i] = stok.sval;
        }
        
        /** 37 elementos. */
        Icone = new String[37];
        // The count matches the 37 Portuguese defaults, so a loaded file yields an array of the
        // same length as the built-in one.
        for (int i=0; i<37; i++){
        	stok.nextToken();
        	Icone[i] = stok.sval;
        }
        
        /** 12 elementos. */
        HealthCare = new String[12];
        // HealthCare comes last, and any tokens after its 12th entry are never read.
        for (int i=0; i<12; i++){
        	stok.nextToken();
        	HealthCare[i] = stok.sval;
        }
        
    }

	/* Arrays - textos para o programa */
	public static String[] HealthCare = new String[] {
		"HealthCare (monitorizando o seu trabalho)",
		"Continuar",
		"Ocorreu um erro! O programa será encerrado.\nPedimos desculpa pelo incómodo.",
		"HealthCare (em pausa)",
		"Pausa",
		"HealthCare (em intervalo por mais ",
		" minutos e ",
		" segundos",
		"Ignorar",
		"Este sistema não suporta a área de notificação (system tray).",
		"Área de notificação não suportada.",
		"\nO HealthCare será encerrado."
	};
	
	/** Menu. */
	public static String[] Menu = new String[] {
	    "Sair",
	    "HealthCare",
	    "Acerca",
	    "Pausa"
	};
	
	/** Janela. */
	public static String[] Janela = new String[] {
	    "Configurar alarmes",
	    "Saúde da visão",
	    "Conforto do utilizador",
	    "Ajuda",
	    "Alarme médio",
	    "Liga/desliga alerta para intervalos médios.",
	    "Alarme pequeno",
	    "Liga/desliga alerta para intervalos pequenos.",
	    "Alarme grande",
	    "Liga/desliga alerta para intervalos grandes.",
	    "Aqui ficam algumas recomendaçõe"+
	    "s de\nespecialistas, para prevenir o\ncansaço da vi"+
	    "são, frente a um PC:\n- O monitor deve ficar a 10/20 graus\n"+
	    "abaixo do nível dos olhos;\n- A distância entre a tela do monitor\n"+
	    "e os olhos deve ser de 60 cm;\n- O monitor não deve ficar de frente\n"+
	    "para a janela, pois a luminosidade causa\nofuscamento da vista; tamb"+
	    "ém não pode\nficar de costas, porque a luz da janela\nforma sombras e refl"+
	    "exos na tela, que\ncausam desconforto;\n- Evite excesso de luminosidade das"+
	    "\nlâmpadas e da luz natural no ambiente,\npois as pupilas contraêm-se e gera"+
	    "m\ncansaço visual;\n- Regule sempre a tela com o máximo\nde contraste e não de lumino"+
	    "sidade;\n- Mantenha a tela do monitor sempre\nlimpa.\n",
	    "Algumas recomendações sobre como se\ndeve posicionar frente ao computad"+
	    "or:\n- Os ombros devem estar relaxados;\n- As mãos e os cotovelos devem estar\n"+
	    "alinhados, na horizontal, com o teclado;\n- Deve estar bem encostado(a), e \nd"+
	    "ireito;\n- Os pés devem estar bem acentes no\nchão, com as pernas fazendo um âng"+
	    "ulo\nrecto.",
	    "O programa HealthCare permite-lhe\ncontrolar o tempo que passa frente a"+
	    "o\ncomputador. Para isso, são contados os\nminutos e lançados certos alertas"+
	    ", que\no informam de quanto tempo deve descansar\ne que tipos de exercícios d"+
	    "eve fazer.\nExistem 3 tipos de intervalo: o pequeno,\no médio e o grande. Ca"+
	    "da um pode ser\nligado ou desligado usando as caixas de\nverificação, do menú"+
	    " \"Configurar alarmes\".\nNo final de cada intervalo, deve sempre\navisar o pr"+
	    "ograma, clicando no ícone\nrespectivo, a fim de informar quando\nrecomeça o tr"+
	    "abalho, para que o programa\npossa monitorizá-lo melhor.\nNo caso de se querer "+
	    "ausentar, deve\nseleccionar o botão \"Pausa\" (do menú\ndo ícone) para colocar "+
	    "o programa em\npausa. Quando regressar, volte a clicar\nno mesmo.\n",
	    "Aqui pode ligar/desligar as notificações para cada tipo pausa.",
	    "Erro! Ocorreu um problema ao guardar dados.\nO programa funcionará mas não guardará os dados.",
	    "Configurar alarmes",
	    "Terá de reiniciar o HealthCare para que as alterações tenham efeito."
    };

	/** Texto para as informações na Janela HealthCare. */
	public static String[] InfoJanela = new String[] {
	    "Já esteve muito tempo frente a um PC,\n"+
	    "descanse agora durante 30 minutos,\nou mais. Faça exercícios"+
	    " de relaxamento\ne alongamento.\n\nNão se esqueça de quando regressar ao\n"+
	    "trabalho informar o HealthCare, bastando\nclicar no ícone do programa.",
	    "Passou 1 hora frente ao PC, deve agora\ndescansar, no mínimo, durante 10 min"+
	    "utos.\nLevante-se, ande um bocado, coma ou beba\nalgo, enfim, no fundo deve f"+
	    "azer alguns\nexercícios para aumentar a circulação\nsanguínea no corpo.\n\nAco"+
	    "nselham-se os seguintes exercícios:\n\t- alongar os braços;\n\t- rodar os pul"+
	    "sos e o pescoço;\n\t- piscar voluntariamente os olhos.\n\nNão se esqueça de quand"+
	    "o regressar ao\ntrabalho informar o HealthCare, bastando\nclicar no ícone do pro"+
	    "grama.",
	    "Esta é uma pausa pequena, que dura apenas,\nde 30 segundos a 1 minuto.\n\nRec"+
	    "omendam-se os seguintes exercícios:\n\t- feche os olhos por um instante;\n\t-"+
	    " pisque os olhos;\n\t- olhe para o horizonte;\n\t- estique as pernas e os braço"+
	    "s;\n\t- movimente a coluna e o pescoço.\nIsto tudo sem sair da cadeira!\n\nNão"+
	    " se esqueça de quando regressar ao\ntrabalho informar o HealthCare, bastando\n"+
	    "clicar no ícone do programa."
    };
	
	/** Texto para o ícone do programa. */
	public static String[] Icone = new String[] {
	    "Pare por uns instantes..",
	    "Descanse só 1 minuto!",
	    "Faça agora uma pequena pausa.",
	    "Está na hora do intervalo pequeno..",
	    "Intervalo médio! Tem de sair do PC...",
	    "Está na hora de ir dar uma volta.",
	    "Aproveite agora para tomar um café.",
	    "Descanse durante 10 minutos pela sua saúde.",
	    "Já está muito tempo frente ao PC!",
	    "Termine o seu trabalho por hoje...",
	    "Está na hora da pausa grande, descanse no mínimo 30 minutos...",
	    "Neste momento pode estar a trabalhar.\nSerá avisado quando tiver de fazer pausas.",
	    "O intervalo já acabou, mas deve informar-me\nclicando no ícone.",
	    "Neste momento o HealthCare encontra-se em pausa.\nQuando voltar ao trabalho, deve clicar no botão \"Pausa\"",
	    "Início do intervalo pequeno","\nClique neste balão para saber mais...","Fim do intervalo pequeno","Já pode regressar ao trabalho, mas tem de me informar clicando no ícone.",
	    "Início do intervalo médio","\nClique neste balão para saber mais...","Fim do intervalo médio","Já pode regressar ao trabalho, mas tem de me informar clicando no ícone.",
	    "Início do intervalo grande","\nClique neste balão para saber mais...","Fim do intervalo grande","Já pode regressar ao trabalho, mas tem de me informar clicando no ícone.",
	    "Acção registada!", "Voltarei a avisá-lo quando necessário..", "HealthCare em pausa", "A partir deste momento não será monitorizado.\nDeve avisar-me quando regressar de novo ao trabalho.", 
	    "HealthCare voltou a estar activo", "A partir deste momento voltará a ser monitorizado.", "Erro! Opção não existe",
	    "Atenção! O HealthCare informa, que existe a possibilidade\nde ter, ou de vir a sofrer de problemas de sono. Isto porque\nfoi detectado que está há muito tempo frente ao PC, de madrugada." +
	    "\nEstes problemas podem resultar em alterações emocionais e de humor,\nprincipalmente se for um adolescente. É aconselhável que altere os seus\n" +
        "hábitos de sono.\n\nEsta informação foi baseada num documento científico, que pode ser consultado em:\nhttp://www.saudeemmovimento.com.br/reportagem/noticia_exibe.asp?cod_noticia=2321", 
        "HealthCare - Aviso", "Lembrete",
        "Já pode regressar ao trabalho, mas tem de me informar clicando no ícone."
	    };

}
