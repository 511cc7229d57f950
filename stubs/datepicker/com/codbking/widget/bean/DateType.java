// Stand-in for codbking PickTime (not served by any registry here): which fields the date dialog offers.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_ALL
}
