/*
 * Fills a 17-byte array with a few fixed values, leaving the rest zero, and prints it through
 * ByteUtil.formatHexStr.
 */
package com.selmeza.util;

public class Text {

	public static void main(String[] args) {
		
		byte[] test = new byte[17];
		
		test[0]=0x7e;
		test[1]=0x02;
		test[3]=0x05;
		
		test[4]=0x31;
		test[5]=0x31;
		test[6]=0x31;
		test[7]=0x31;
		test[8]=0x31;
		
		test[14]=0x5b;
		
		test[10]=11;
		test[12]=3;
		test[13]=1;
		
		
		test[16]=0x7e;
		System.out.println(ByteUtil.formatHexStr(test));

	}

}
