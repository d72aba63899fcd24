package healthCare;

/** A actualização dos textos está disponível por esta interface.
 * <p>
 * <i>A actualização dos textos é necessária quando se mudam as línguas, pois esta não é realizada imediatamente.</i><br/>
 * <i>Na prática, <b>todos</b> os componentes que tenham textos devem implementar esta classe,<br/>
 * de modo a permitir a correcta localização do programa, usando a classe 
 * {@link healthCare.TextDB}.</i><br/>
 * <i>Por outro lado, o programa fica mais fácil de validar e de testar.</i>
 * </p>
 * */
public interface TextShowers {

	/**
	 * Re-read the TextDB arrays here. Call after TextDB.setLanguage so the newly loaded texts are
	 * shown.
	 */
	public abstract void refresh_text();
	}
