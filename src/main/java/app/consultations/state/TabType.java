/*
 * Lists the three consultation tabs in display order, each holding the string resource id used as
 * its title.
 */
package app.consultations.state;

import mts2doc.garvavo.R;

public enum TabType {
    UPCOMING(R.string.consultations_upcoming_consultations_tab),
    PAST(R.string.consultations_past_consultations_tab),
    CANCELED(R.string.consultations_canceled_consultations_tab);

    public final int titleRes;

    TabType(int i) {
        this.titleRes = i;
    }
}
