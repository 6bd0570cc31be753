package galrelio.work.osc.app;

import galrelio.work.osc.controles.ControlOSC;

import java.util.List;

////////////////////////////////////////////////////////////////////////////////////////////////////
//
// El modo de funcionamiento es el siguiente:
//
// configuramos el nombre del fichero y cargamos el layout
//
// El método AbrirLayout se encargará de cargar el fichero y nos leerá el fichero zip.
//
// El método AbrirNuevoLayout se usará cuando cambiamos nombre del fichero en el proceso de ejecución y
// reiniciamos las listas
//
// Devolver resultados en:
// List<ControlOSC> getListaControles(int) Lista de controles de cada página
// int getServer(int) Número de server para cada página
// int getLayout_w() Tamaño según el modo
// int getLayout_h() Tamaño según el modo

////////////////////////////////////////////////////////////////////////////////////////////////////
public interface CargarLayout {
	
	public void AbrirNuevoLayout(String nombre);
	public void AbrirLayout();
	/**
	 * numlista goes from 0 to getNumListas() - 1, in the order the tabpages appear in the file.
	 */
	public List<ControlOSC> getListaControles(int numlista);
	public void setNombreFichero(String nombre);
	public String getOrientacion();
	public int getNumListas();
	public int getLayout_h();
	public int getLayout_w();
	public int getServer(int numlista);
	public String getModo();
	/**
	 * True only after a complete successful parse. Load errors are not thrown, so callers check
	 * this instead.
	 */
	public boolean getCargadoLayout();
}
