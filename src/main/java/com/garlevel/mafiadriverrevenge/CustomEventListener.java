/*
 * Callbacks that report softkey, menu and item choices by integer ID.
 */
package com.garlevel.mafiadriverrevenge;

public interface CustomEventListener {

	void listenSoftKeys(int id);
	void listenMenu(int id);
	void itemClicked(int id);

}
