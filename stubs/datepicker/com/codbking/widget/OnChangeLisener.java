// Stand-in for codbking PickTime (not served by any registry here): change callback of DatePickDialog.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
