// Stand-in for the Symetia device SDK's STEnumType (not served by any registry here): stream and rotation kinds.
package com.symetia.common;

public class STEnumType {
    public enum STStreamType {
        SUB(1);

        private final int value;

        STStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum STRotateType {
        NOMAL(0);

        private final int value;

        STRotateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
