/*
 * Exercises HealthCare's settings, texts and windows by wiring Bypass, Janela, Menu and Icone
 * together against a throwaway settings file. Each test starts from a fresh file and from
 * Portuguese texts, because TextDB keeps its language in static state that tests change. Two
 * helpers drive the GUI without a user: clica fires action listeners directly and procura walks
 * component trees. The tray test reaches HealthCare's private static icone field and
 * intervalo_pequeno method by reflection.
 */
package healthCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Testes dos trabalhos do HealthCare, com as classes ligadas como o HealthCare.main as liga. */
public class HealthCareTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private String dados;

	@Before
	public void inicia() throws Exception {
		TextDB.setLanguage(TextDB.Languages.PT);
		dados = pasta.newFile("dados.dat").getPath();
		// Bypass reads these tokens back in order as the G, M and P alarm flags and then the
		// language, as the first test checks: true, false, true, PT.
		Files.write(new File(dados).toPath(), "true false true PT ".getBytes());
	}

	@Test
	public void configuracoesSaoGuardadas() throws Exception {
		Bypass bypass = new Bypass(dados);
		assertTrue(bypass.getAlarmeG());
		assertFalse(bypass.getAlarmeM());
		assertTrue(bypass.getAlarmeP());
		assertEquals(TextDB.Languages.PT, bypass.getLanguage());

		// Setters write through to the file, so a second Bypass built from the same path sees
		// AlarmeG false and EN, while the untouched AlarmeP stays true.
		bypass.setAlarmeG(false);
		bypass.setLanguage(TextDB.Languages.EN);
		Bypass novo = new Bypass(dados);
		assertFalse(novo.getAlarmeG());
		assertTrue(novo.getAlarmeP());
		assertEquals(TextDB.Languages.EN, novo.getLanguage());
	}

	@Test
	public void janelaLigaEDesligaAlarmes() throws Exception {
		Janela janela = new Janela(new Bypass(dados));
		JCheckBox pequeno = null;
		for (JCheckBox caixa : procura(janela, JCheckBox.class))
			if (caixa.getText().equals(TextDB.Janela[6]))
				pequeno = caixa;

		// Each click toggles the flag and saves it; if no checkbox is labelled TextDB.Janela[6],
		// pequeno stays null and the test fails here.
		pequeno.doClick();
		assertFalse(new Bypass(dados).getAlarmeP());
		pequeno.doClick();
		assertTrue(new Bypass(dados).getAlarmeP());
		janela.dispose();
	}

	@Test
	public void carregaAsDuasLinguas() {
		for (TextDB.Languages lingua : TextDB.Languages.values()) {
			TextDB.setLanguage(lingua);
			int textos = 0;
			for (String[] grupo : new String[][] { TextDB.Menu, TextDB.Janela, TextDB.InfoJanela, TextDB.Icone, TextDB.HealthCare })
				for (String texto : grupo) {
					assertNotNull(texto);
					textos++;
				}
			// Every language must yield 73 non-null strings across the five arrays.
			assertEquals(73, textos);
		}
		// The loop leaves the last Languages constant active, and the test expects its menu text
		// to be English.
		assertEquals("Exit", TextDB.Menu[0]);
	}

	@Test
	public void janelaEscolheIngles() throws Exception {
		Janela janela = new Janela(new Bypass(dados));
		// Disposes any showing JDialog every 100 ms, so a modal dialog opened while the language
		// changes cannot block setSelectedIndex.
		Timer fecha = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
		});
		fecha.start();
		try {
			procura(janela, JComboBox.class).get(0).setSelectedIndex(1);
		} finally {
			fecha.stop();
			janela.dispose();
		}
		assertEquals("Exit", TextDB.Menu[0]);
		// The tab title must match the new texts, so the window relabels itself after the switch.
		assertEquals(TextDB.Janela[0], procura(janela, JTabbedPane.class).get(0).getTitleAt(0));
		assertEquals(TextDB.Languages.EN, new Bypass(dados).getLanguage());
	}

	@Test
	public void pausaDoMenu() throws Exception {
		TextDB.setLanguage(TextDB.Languages.EN);
		Menu menu = new Menu(new Bypass(dados));
		// Fires the pause button's listeners directly, so no visible menu is needed.
		clica(menu.getPausaBotao().getActionListeners());
		assertTrue(menu.getPausa());

		menu.setPause(false);
		assertFalse(menu.getPausa());
		assertEquals("Pause", menu.getPausaBotao().getLabel());
	}

	@Test
	public void intervaloAbreJanelaDeExercicios() throws Exception {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Icone icone = new Icone(toolkit.getImage("icon.gif"), toolkit.getImage("icon2.gif"), toolkit.getImage("icon3.gif"),
				TextDB.HealthCare[0], new Menu(new Bypass(dados)));
		// Needs a desktop whose system tray is supported; the finally block removes the icon so it
		// does not outlive the test.
		SystemTray.getSystemTray().add(icone);
		try {
			icone.setImagemPausa(true);// piscar da pausa: um só ouvinte de cada vez
			icone.setImagemPausa(false);
			assertEquals(1, icone.getActionListeners().length);

			Field campo = HealthCare.class.getDeclaredField("icone");// o intervalo ignorado, como o corre() o chama
			campo.setAccessible(true);
			campo.set(null, icone);
			Method intervalo = HealthCare.class.getDeclaredMethod("intervalo_pequeno");
			intervalo.setAccessible(true);
			// With the menu paused, the short interval must show no InfoJanela when the icon is
			// clicked.
			icone.getMenu().setPause(true);
			intervalo.invoke(null);
			clica(icone.getActionListeners());
			for (Window w : Window.getWindows())
				assertFalse(w instanceof InfoJanela && w.isShowing());

			// Once warned of the short interval, a click shows an InfoJanela whose first text area
			// holds TextDB.InfoJanela[2].
			icone.avisa(Icone.ENTRA_INTERVALO_PEQUENO);
			clica(icone.getActionListeners());
			InfoJanela janela = null;
			for (Window w : Window.getWindows())
				if (w instanceof InfoJanela && w.isShowing())
					janela = (InfoJanela) w;
			assertEquals(TextDB.InfoJanela[2], procura(janela, JTextArea.class).get(0).getText());
			janela.dispose();

			try {
				// An unknown code must throw with the message TextDB.Icone[28].
				icone.avisa(99);
				fail();
			} catch (Exception e) {
				assertEquals(TextDB.Icone[28], e.getMessage());
			}
		} finally {
			SystemTray.getSystemTray().remove(icone);
		}
	}

	/**
	 * Calls each listener synchronously on the current thread, with the listener as source and a
	 * null command; an empty array does nothing.
	 */
	private static void clica(ActionListener[] ouvintes) {
		for (ActionListener ouvinte : ouvintes)
			ouvinte.actionPerformed(new ActionEvent(ouvinte, ActionEvent.ACTION_PERFORMED, null));
	}

	/**
	 * Searches depth-first in component order and also descends into matching containers; when
	 * nothing matches it returns an empty list, so a caller's get(0) then throws.
	 */
	private static <T extends Component> List<T> procura(Container pai, Class<T> tipo) {
		List<T> achados = new ArrayList<T>();
		for (Component filho : pai.getComponents()) {
			if (tipo.isInstance(filho))
				achados.add(tipo.cast(filho));
			if (filho instanceof Container)
				achados.addAll(procura((Container) filho, tipo));
		}
		return achados;
	}
}
