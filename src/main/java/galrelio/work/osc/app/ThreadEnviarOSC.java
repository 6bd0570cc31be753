package galrelio.work.osc.app;

// Clase que envía OSC al Servidor
	class ThreadEnviarOSC extends Thread {
		/**
		 * Runs roughly every 10 ms while App.appActiva is true.
		 */
		public void run() {
			while(App.appActiva) {
				if (App.actualizarPrefs) { // Las preferencias se guardan sólo si han cambiado.
					// Todo: Ver si no es mejor hacerlo con un evento.
					App.actualizarPrefs = false;
					App.actualizaFicheroPrefs();
				}
				App.enviarColaEnvio();
				yield();
				try { sleep(10); } catch (InterruptedException e) { e.printStackTrace(); }
			}
		}
	}
