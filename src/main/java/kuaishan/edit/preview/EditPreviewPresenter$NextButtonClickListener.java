package kuaishan.edit.preview;

import android.view.View;

/**
 * The next button: on to the edit page.
 */
public class EditPreviewPresenter$NextButtonClickListener implements View.OnClickListener {
    public final EditPreviewPresenter presenter;

    public EditPreviewPresenter$NextButtonClickListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onToEditButtonClick();
    }
}
