// Stand-in for codbking PickTime (not served by any registry here): confirm callback of DatePickDialog.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
