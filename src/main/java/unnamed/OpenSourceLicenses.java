/*
 * Holds a fixed list of 14 third-party license entries, built once when the class loads. Each
 * entry gives a project name, a license name, a project link and an optional notice, which is null
 * when the license needs no extra text. The list keeps the order of the entries array.
 */
package unnamed;

import java.util.List;

public abstract class OpenSourceLicenses
{
	public static final List licenses;

	static
	{
		// The array length must match the number of entries assigned below. A larger size leaves
		// null slots in the list, and a smaller one fails class initialisation with an index out
		// of bounds.
		License[] entries = new License[14];
		License androidx = new License("AndroidX, Jetpack Compose, Room", "Apache License 2.0",
				"https://developer.android.com/jetpack/androidx", null);
		License dagger = new License("Dagger / Hilt", "Apache License 2.0", "https://github.com/google/dagger", null);
		License kotlin = new License("Kotlin, kotlinx.coroutines, kotlinx.serialization", "Apache License 2.0",
				"https://github.com/JetBrains/kotlin", null);
		License tink = new License("Tink", "Apache License 2.0", "https://github.com/tink-crypto/tink-java", null);
		License sqlCipher = new License("SQLCipher for Android", "BSD (Zetetic)", "https://www.zetetic.net/sqlcipher/license/",
				"Copyright (c) Zetetic LLC. Includes SQLite and LibTomCrypt (public domain).");
		License okHttp = new License("OkHttp, Okio", "Apache License 2.0", "https://github.com/square/okhttp", null);
		License dnsJava = new License("dnsjava", "BSD-3-Clause", "https://github.com/dnsjava/dnsjava",
				"Copyright (c) 1998-2019, Robin Sample. Copyright (c) 2005 VeriSign. Copyright (c) 2019-2023, dnsjava authors.");
		License slf4j = new License("SLF4J API", "MIT", "https://www.slf4j.org", "Copyright (c) 2004-2017 QOS.ch.");
		License commonsValidator = new License("Apache Commons Validator", "Apache License 2.0",
				"https://commons.apache.org/proper/commons-validator/",
				"Copyright 2002-2026 The Apache Software Foundation. This product includes software developed at The Apache Software Foundation (https://www.apache.org/).");
		License zxing = new License("ZXing", "Apache License 2.0", "https://github.com/zxing/zxing", null);
		License zxingEmbedded = new License("ZXing Android Embedded", "Apache License 2.0",
				"https://github.com/journeyapps/zxing-android-embedded", null);
		License openPgp = new License("OpenPGP API (OpenKeychain)", "Apache License 2.0",
				"https://github.com/open-keychain/openpgp-api", null);
		License gson = new License("Gson", "Apache License 2.0", "https://github.com/google/gson", null);
		License materialSymbols = new License("Material Symbols", "Apache License 2.0", "https://github.com/google/material-design-icons",
				null);
		// Index order here sets the order of the final list. Adding an entry needs a new license,
		// a new slot and a matching array size.
		entries[0] = androidx;
		entries[1] = dagger;
		entries[2] = kotlin;
		entries[3] = tink;
		entries[4] = sqlCipher;
		entries[5] = okHttp;
		entries[6] = dnsJava;
		entries[7] = slf4j;
		entries[8] = commonsValidator;
		entries[9] = zxing;
		entries[10] = zxingEmbedded;
		entries[11] = openPgp;
		entries[12] = gson;
		entries[13] = materialSymbols;
		licenses = CollectionFactory.listOf(entries);
	}
}
