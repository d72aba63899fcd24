/*
 * Keeps three break-alarm flags and an interface language in a small text file. The constructor
 * opens the file and loads four whitespace-separated tokens in a fixed order: large alarm, medium
 * alarm, small alarm, then language. The reader is closed right after loading. Every setter
 * updates its field and rewrites the whole file with all four values in that same order, so the
 * file holds the latest state.
 */
package healthCare;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StreamTokenizer;

public class Bypass {

	private StreamTokenizer stok;
	private Reader reader;
	private FileReader file;
	private String nome_ficheiro;

	private boolean alarme_int_grande;
	private boolean alarme_int_pequeno;
	private boolean alarme_int_medio;
	private TextDB.Languages language = TextDB.Languages.PT;

	protected boolean getAlarmeG() {
		return alarme_int_grande;
	}

	protected void setAlarmeG(boolean a) throws Exception {
		alarme_int_grande = a;
		salva_dados();
	}

	protected boolean getAlarmeP() {
		return alarme_int_pequeno;
	}

	protected void setAlarmeP(boolean a) throws Exception {
		alarme_int_pequeno = a;
		salva_dados();
	}

	protected boolean getAlarmeM() {
		return alarme_int_medio;
	}

	protected void setAlarmeM(boolean a) throws Exception {
		alarme_int_medio = a;
		salva_dados();
	}

	protected Bypass(String file_name) throws IOException {
		nome_ficheiro = file_name;
		file = new FileReader(file_name);
		reader = new BufferedReader(file);
		carrega_dados();
	}

	protected void finalize() throws IOException {
		file.close();
		reader.close();
	}

	/**
	 * Advances to the first token so the caller can read sval at once; each later value needs its
	 * own nextToken call.
	 */
	protected void iniciaToken() throws IOException {
		stok = new StreamTokenizer(reader);
		stok.parseNumbers();
		stok.nextToken();
	}

	private void carrega_dados() throws IOException {
		iniciaToken();
		// Only the exact word true counts as enabled; any other word gives false.
		alarme_int_grande = stok.sval.equals("true");
		stok.nextToken();
		alarme_int_medio = stok.sval.equals("true");
		stok.nextToken();
		alarme_int_pequeno = stok.sval.equals("true");
		stok.nextToken();
		language = getLanguage(stok.sval);
		stok.nextToken();
		file.close();
		reader.close();
	}

	/** Transforms the 2 letter code of the language file into a Language (used for reading from files) */
	private TextDB.Languages getLanguage(String sval) {
		// Any code other than PT or EN, for example FR, falls back to PT.
		if(sval.equals("PT"))
			return TextDB.Languages.PT;
		else if(sval.equals("EN"))
			return TextDB.Languages.EN;
		else
			return TextDB.Languages.PT;
	}

	private void salva_dados() throws Exception {
		PrintStream ficheiro;
		FileOutputStream file;
		try {
			// Opening the stream truncates the file, so all four values must be written on every
			// save.
			file = new FileOutputStream(nome_ficheiro);
		} catch (FileNotFoundException e) {
			throw new Exception("Erro ao criar ficheiro!");
		}
		ficheiro = new PrintStream(file);// associa um objecto PrintStream ao
											// ficheiro aberto em cima
		ficheiro.print(alarme_int_grande);
		ficheiro.print(" ");
		ficheiro.print(alarme_int_medio);
		ficheiro.print(" ");
		ficheiro.print(alarme_int_pequeno);
		ficheiro.print(" ");
		ficheiro.print(language);
		ficheiro.print(" ");
		file.close();
		ficheiro.close();
	}

	/** Obter o código do idioma actual (a posição do enumerado) */
	public int getLanguageCode(){
		// The number follows the enum's declaration order, so reordering TextDB.Languages changes
		// the codes.
		return language.ordinal();
	}
	
	/** Definir o idioma e actualizar o ficheiro de dados, escrevendo nele o nome do enumerado */
	public void setLanguage(TextDB.Languages lang) throws Exception{
		language = lang;
		salva_dados();
	}
	
	/** Obter o enumerado do idioma em uso */
	public TextDB.Languages getLanguage(){
		return language;
	}
}
