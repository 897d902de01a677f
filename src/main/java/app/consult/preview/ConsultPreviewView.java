/*
 * View contract for the preview screen, adding data loading and an error dialog to UserFormView.
 */
package app.consult.preview;

import app.garvavo.client.ui.feature.mydata.UserFormView;

public interface ConsultPreviewView extends UserFormView<Object> {

	void loadData();

	void showErrorDialog();
}
