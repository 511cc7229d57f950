/*
 * Event payload classes posted on the EventBus. Each nested class is an immutable carrier: its
 * constructor sets the fields and its getters read them back. The SUCCESS and FAILURE codes are
 * the values the IO service passes into LoginEvent.
 */
package com.selmeza.vehiclemanager.ui.video.videoentity;

public class MsgEvent {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    /**
     * Carries no data; its arrival alone signals that a balance-server reply of type 10 was
     * handled.
     */
    public static class LoginKeyEvent {
    }

    public static class SelectMonth {
        private int year;
        private int month;
        private int day;

        public SelectMonth(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }

    public static class SelectItem {
        private int position;

        public SelectItem(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class LogTextEvent {
        private String msg;

        public LogTextEvent(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * error holds SUCCESS (0), posted for session types 2 and 4, or FAILURE (-1), posted for type
     * 3.
     */
    public static class LoginEvent {
        private int error;

        public LoginEvent(int error) {
            this.error = error;
        }

        public int getError() {
            return error;
        }
    }
}
