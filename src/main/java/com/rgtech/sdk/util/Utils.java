package com.rgtech.sdk.util;

import java.io.InputStream;
import java.util.Scanner;

public class Utils {
	/** The whole stream as a UTF-8 string. */
	public static String readStreamToString(InputStream in) {
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}
}
