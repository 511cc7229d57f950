/*
 * Converts between byte arrays and uppercase hexadecimal text, and keeps no state, so its methods
 * can be called in any order. The toHexStr overloads all lead into the offset/count version, which
 * writes each byte as exactly two digits, with an optional separator after every byte.
 * formatHexStr builds a multi-line dump of sixteen bytes per row, and formatHexStrOneLine adds a
 * newline to toHexStr's output. Going the other way, fromHexString removes a separator and passes
 * the packed digits to fromHexStr, which pairs the characters up through toByte.
 */
package com.selmeza.util;

public class ByteUtil {

    public static String formatHexStr(byte[] data) {
        return formatHexStr(data, data.length);
    }

    /**
     * 格式化16进制字符串
     */
    public static String formatHexStr(byte[] data, int count) {
        StringBuilder sb = new StringBuilder();
        // A count past the end is clamped to the array length. A zero or negative count skips the
        // loop, so the result is just "\n".
        if (count > data.length) {
            count = data.length;
        }

        String tmp;
        for (int i = 0; i < count; i++) {
            // Indexes 0, 16, 32 and so on start a new row, and every other byte is preceded by one
            // space. For example, {0x0A, 0xFF} gives "\n0A FF\n".
            if (i % 16 == 0) {
                sb.append("\n");
            } else {
                sb.append(" ");
            }
            // Masking with 0xFF turns the signed byte into 0..255, so 0xFF prints as "FF" rather
            // than as a negative int's eight digits.
            tmp = Integer.toHexString(data[i] & 0xFF);
            if (tmp.length() < 2) {
                sb.append(0);
            }
            sb.append(tmp.toUpperCase());
        }
        sb.append("\n");
        return sb.toString();
    }

    private static String replaceContorlchar(byte[] d) {
        for (int i = 0; i < d.length; i++) {
            // Java bytes are signed, so values 0x80 to 0xFF are negative, fall below ' ' and also
            // become '?'. The caller's array is changed in place.
            if (d[i] < ' ' || d[i] == 0x7f) {
                d[i] = '?';
            }
        }
        return new String(d);
    }

    /**
     * 格式化16进制字符串
     */
    public static String formatHexStrOneLine(byte[] data) {
        return toHexStr(data) + "\n";
    }


    /**
     * 将十六进制的字符串转换成字节数组
     */
    public static byte[] fromHexString(String str, String step) {
        String array = str;
        if (step != null && !step.isEmpty()) {
            array = str.replace(step, "");
        }
        return fromHexStr(array);
    }

    /**
     * 将十六进制的字符串转换成字节数组
     */
    public static byte[] fromHexStr(String str) {
        String string = str.toUpperCase();
        // The length is halved with truncation, so an odd trailing digit is dropped: "ABC" yields
        // one byte, 0xAB.
        byte[] bytes = new byte[string.length() / 2];
        char[] buff = string.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            int mid = i * 2;
            // For "E7", 'E' maps to 14 and is shifted to 0xE0; ORed with '7' (7), it gives 0xE7.
            byte first = (byte) (toByte(buff[mid]) << 4);
            byte next = toByte(buff[mid + 1]);
            bytes[i] = (byte) (first | next);
        }
        return bytes;
    }

    /**
     * 将二进制转换为16进制字符串
     */
    public static final String toHexStr(byte[] b) {
        return toHexStr(b, null);
    }

    /**
     * 将二进制转换为16进制字符串
     */
    public static final String toHexStr(byte[] b, String step) {
        return toHexStr(b, 0, b.length, step);
    }

    /**
     * 将二进制转换为16进制字符串
     */
    public static final String toHexStr(byte[] b, int offset, int count, String step) {
        StringBuffer sb = new StringBuffer(b.length);
        String tmp;
        // Clamps count so the loop stops at the array's end. With offset 2 and count 10 on a
        // 5-byte array, count becomes 3.
        if(count+offset > b.length){
            count = b.length - offset;
        }
        int end = offset + count;
        for (; offset < end; offset++) {
            tmp = Integer.toHexString(b[offset] & 0XFF);
            if (tmp.length() < 2) {
                sb.append(0);
            }
            sb.append(tmp.toUpperCase());
            // The separator follows every byte, the last one included: {0x01, 0xAB} with " " gives
            // "01 AB ".
            if (step != null && !step.isEmpty()) {
                sb.append(step);
            }
        }
        return sb.toString();
    }

    private static byte toByte(char patten) {
        // A character's index in the digit string is its value. fromHexStr uppercases its input
        // first, so lowercase digits match too.
        return (byte) "0123456789ABCDEF".indexOf(patten);
    }

    public static void main(String[] args) {

        String str = "7E 02 00 00 26 00 32 68 88 20 01 19 4F 00 00 00 80 00 00 00 03 01 E8 A8 72 07 14 5E 9D 00 40 00 " +
                "00 00 00 14 03 04 11 36 33 01 04 00 00 1F 9C 03 02 00 00 21 7E";
        byte[] b = fromHexString(str, " ");
        System.out.println(formatHexStr(b));
        System.out.println(toHexStr(b));
    }

}
