package galrelio.work.osc.utiles;

import java.io.File;

public class Ficheros {
	static public boolean existe(String nombreFichero){
		boolean fichero_encontrado = false;

		if (!fichero_encontrado){
			// Buscar en el disco
			File f = new File(nombreFichero);
			// File.exists is also true for directories, not only regular files.
			if (f.exists()){
				// Fichero localizado en DISCO.
				fichero_encontrado=true;
			}
		}
		return(fichero_encontrado);
	}
}
