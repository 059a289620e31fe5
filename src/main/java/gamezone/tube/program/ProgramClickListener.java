package gamezone.tube.program;

import android.view.View;

/** A tap on a program's cover opens the program. */
public class ProgramClickListener implements View.OnClickListener {
    private final TubeProgramPresenter presenter;

    public ProgramClickListener(TubeProgramPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onCardClick(view);
    }
}
