/*
 * Reads strings out of a packed little-endian language file whose bytes come from
 * GTantra.getFileByteData. The file holds, in order: a one-byte language count, a two-byte text
 * count, per-language name lengths and names, eight-byte per-language sizes, one table of two-byte
 * string lengths per language, then the UTF-16LE strings. Both loadText methods parse this header
 * the same way using the private read and readString helpers. These helpers share the tmpData and
 * textReaderBuffer fields, which each load creates at its start and nulls after success.
 */
package com.garlevel.localization;

import com.garlevel.gtantra.GTantra;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class LoadText {

    byte[] tmpData;
    private StringBuffer textReaderBuffer;
    /**
     * Static, so it holds whatever the most recent load on any instance set, and any caller reads
     * it through isIsRTLText.
     */
    private static boolean isRTLText = false;

    /**
     * @return the isRTLText
     */
    public static boolean isIsRTLText() {
        return isRTLText;
    }

    /** Creates a new instance of LoadText */
    public LoadText() {
    }

    /**
     * A new stream over the file bytes is opened and the header reparsed on every call, so loading
     * n strings this way parses the header n times. On any exception, including a textID at or
     * past the stored count, it prints the trace and returns "Error while loading text".
     */
    public String loadText(String prefix, int textID,int languageIndex) {
	try {

	    // Any nonzero languageIndex sets isRTLText, which is static and so shared by every
	    // LoadText instance.
	    if(languageIndex == 0){
		    isRTLText = false;
		}else{
		    isRTLText = true;
		}
	    InputStream inStr = new ByteArrayInputStream(GTantra.getFileByteData(prefix, MafiaDriverRevengeMidlet.getMidletInstance()));
	    DataInputStream inputStream = new DataInputStream(inStr);
	    tmpData = new byte[2];
	    textReaderBuffer = new StringBuffer();
	    byte languageCount;
	    short textIDCount;
	    byte[] langRepresentationLength;
	    String[] langRepresentation;
	    long[] languageLength;
	    short[] textIDSLength;
	    byte selectedLang;
	   selectedLang = (byte)languageIndex;

	    //read no of languages in the file
	    languageCount = (byte)read(inputStream, 1);
	    //read no. of text Ids present in the language file
	    textIDCount = (short)read(inputStream, 2);

	    // A count byte of 128 or more turns negative after the cast, so the array allocation below
	    // throws and lands in the same catch as a zero count.
	    if (languageCount == 0 || textIDCount == 0) {
		throw new Exception("no languages or text id's are present in the file");
	    }
	    langRepresentationLength = new byte[languageCount];
	    for (int i = 0; i < languageCount; i++) {
		langRepresentationLength[i] = (byte)read(inputStream, 1);
	    }

	    langRepresentation = new String[languageCount];


	    for (int i = 0; i < languageCount; i++) {
		// & 0xff turns the signed byte back into 0-255, so a stored length of 200 reads 200 bytes
		// rather than -56.
		int lenLang = langRepresentationLength[i] & 0xff;

		langRepresentation[i] = readString(inputStream, lenLang);
	    }
		
	    //read stored languages length
	    languageLength = new long[languageCount];
	    for (int i = 0; i < languageCount; i++) {
		languageLength[i] = read(inputStream);
	    }
	    // Moves past the length tables of lower-numbered languages. For example, selectedLang 2
	    // with 157 texts skips 2*157*2 = 628 bytes, so the next table read is language 2's.
	    if (selectedLang != 0) {
		inputStream.skip(selectedLang * textIDCount * 2);
	    }

	    //read stored all text length
	    textIDSLength = new short[textIDCount];
	    for (int i = 0; i < textIDCount; i++) {

		textIDSLength[i] = (short)read(inputStream, 2);
	    }

	    // skipSize is the part of all tables left after the selected one. With 5 languages, 157
	    // texts and selectedLang 2 it is 1570 - 628 - 314 = 628 bytes; for the last language it is
	    // 0, hence the guard.
	    int allTablesSize = textIDCount * languageCount * 2;
	    int earlierTablesSize = selectedLang * textIDCount * 2;
	    int selectedTableSize = textIDCount * 2;
	    int skipSize = allTablesSize - earlierTablesSize - selectedTableSize;
	    if (skipSize > 0) {
		inputStream.skip(skipSize);
	    }
	    // Advances by the eight-byte value stored for the selected language before the first
	    // string is read.
	    if (languageLength[selectedLang] > 0) {
		inputStream.skip(languageLength[selectedLang]);
	    }

	    // Skips whole strings of IDs 0 to textID-1 by their stored byte lengths; for example,
	    // textID 3 with lengths 10, 6 and 8 skips 24 bytes.
	    for (int i = 0; i < textID; i++) {
                inputStream.skip(textIDSLength[i]);
	    }
	    
	    // textIDCount is reused to hold this string's byte length. The & 0xffff below restores
	    // lengths above 32767 that the short cast made negative.
	    textIDCount = textIDSLength[textID];

	    String str = readString(inputStream, textIDCount & 0xffff);

	    try {

		inputStream.close();
		inStr.close();

	    } catch (Exception e) {
	    }

	    textReaderBuffer = null;
	    tmpData = null;
	    
	    return str;
	} catch (Exception e) {
	    
	    e.printStackTrace();
	}
	return "Error while loading text";
    }

    /**
     * Appends every string of the selected language to languageText in ID order. Existing elements
     * stay, so a reused Vector offsets the IDs. On an exception it prints the trace and returns,
     * keeping any strings already appended.
     */
    public void loadText(Vector languageText,String prefix, int languageIndex) {
	try {

	    if(languageIndex == 0){
		    isRTLText = false;
		}else{
		    isRTLText = true;
		}
	    InputStream inStr = new ByteArrayInputStream(GTantra.getFileByteData(prefix, MafiaDriverRevengeMidlet.getMidletInstance()));
	    DataInputStream inputStream = new DataInputStream(inStr);
	    tmpData = new byte[2];
	    textReaderBuffer = new StringBuffer();
	    byte languageCount;
	    short textIDCount;
	    byte[] langRepresentationLength;
	    String[] langRepresentation;
	    long[] languageLength;
	    short[] textIDSLength;
	    byte selectedLang;
	   selectedLang = (byte)languageIndex;
	    //read no of languages in the file
	    languageCount = (byte)read(inputStream, 1);
	    //read no. of text Ids present in the language file
	    textIDCount = (short)read(inputStream, 2);

	    if (languageCount == 0 || textIDCount == 0) {
		throw new Exception("no languages or text id's are present in the file");
	    }
	    langRepresentationLength = new byte[languageCount];
	    for (int i = 0; i < languageCount; i++) {
		langRepresentationLength[i] = (byte)read(inputStream, 1);
	    }

	    langRepresentation = new String[languageCount];


	    for (int i = 0; i < languageCount; i++) {
		int lenLang = langRepresentationLength[i] & 0xff;

		langRepresentation[i] = readString(inputStream, lenLang);
	    }

	    //read stored languages length
	    languageLength = new long[languageCount];
	    for (int i = 0; i < languageCount; i++) {
		languageLength[i] = read(inputStream);
	    }
	    if (selectedLang != 0) {
		inputStream.skip(selectedLang * textIDCount * 2);
	    }

	    //read stored all text length
	    textIDSLength = new short[textIDCount];
	    for (int i = 0; i < textIDCount; i++) {

		textIDSLength[i] = (short) read(inputStream, 2);
	    }

	    int allTablesSize = textIDCount * languageCount * 2;
	    int earlierTablesSize = selectedLang * textIDCount * 2;
	    int selectedTableSize = textIDCount * 2;
	    int skipSize = allTablesSize - earlierTablesSize - selectedTableSize;
	    if (skipSize > 0) {
	    inputStream.skip(skipSize);
	    }
	    if (languageLength[selectedLang] > 0) {
		inputStream.skip(languageLength[selectedLang]);
	    }

	    for (int j = 0; j < textIDCount; j++) {
	        String str = readString(inputStream, textIDSLength[j] & 0xffff);
	       languageText.addElement(str);
		}

	    inStr.close();
	    inputStream.close();

	    textReaderBuffer = null;
	    tmpData = null;
	   
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Case-insensitive name lookup; null or empty input and no match all return -1.
     */
    private int getLanguageIndex(String[] languagesCollection, String selectedLanguage) {
	if (selectedLanguage != null && selectedLanguage.length() != 0) {
	    for (int i = 0; i < languagesCollection.length; i++) {
		if (selectedLanguage.toLowerCase().equals(languagesCollection[i].toLowerCase())) {
		    return i;
		}
	    }
	} else {
	    return -1;
	}

	return -1;
    }

    /**
     * len counts bytes and each char takes two, low byte first, so bytes 0x41 0x00 give 'A'. An
     * odd len still reads whole pairs: 3 reads two chars and four bytes.
     */
    private String readString(DataInputStream inputStream, int len)	throws Exception {
	if (textReaderBuffer.length() > 0) {
	    textReaderBuffer.delete(0, textReaderBuffer.length());
	}

	for (int i = 0; i < len; i+=2) {
	    inputStream.read(tmpData);
	    char character = (char) (((tmpData[1] & 0xff) << 8) + ((tmpData[0] & 0xff)));

	    textReaderBuffer.append(character);

	}

	return textReaderBuffer.toString();
    }

    /**
     * Returns the first case-insensitive match or -1. A null item, or a null entry reached before
     * a match, throws.
     */
    public int getItemIndex(String[] list, String item) {
	for (int i = 0; i < list.length; i++) {
	    if (list[i].toLowerCase().equals(item.toLowerCase())) {
		return i;
	    }
	}
	return -1;
    }

    // basically read() returns only 1 byte
    // we need to get several bytes (little-endian) and store them in an int, so we write the function.
    private int read(InputStream inputStream, int size)	throws Exception {
	int value = 0;
	int nextByte;
	for (int i = 0; i < size; i++) {
	    nextByte = inputStream.read();
	    // Byte i is shifted by 8*i, so the bytes 0x9D 0x00 read with size 2 give 157.
	    value += ((nextByte & 0xff) << (i * 8));

	}

	return value;

    }

    // read 8 bytes and return it to long value (each byte is shifted as an int)
    private long read(InputStream inputStream) throws Exception {
	long value = 0;
	int nextByte;
	for (int i = 0; i < 8; i++) {
	    nextByte = inputStream.read();

	    value += (long) ((nextByte & 0xff) << (i * 8));


	}

	return value;

    }
   
	}
