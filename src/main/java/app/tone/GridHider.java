/*
 * Hides the first six image views in grid rows 0 and 1, posting the change to the activity's UI
 * thread because run is called from a delayed background task.
 */
package app.tone;

import android.view.View;

public class GridHider implements Runnable {

    public final ToneSequencer owner;

    public GridHider(ToneSequencer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The grid needs at least two rows of six cells, or indexing throws.
                for (int j = 0; j != 6; j++) {
                    owner.grid[0][j].setVisibility(View.GONE);
                    owner.grid[1][j].setVisibility(View.GONE);
                }
            }
        });
    }
}
