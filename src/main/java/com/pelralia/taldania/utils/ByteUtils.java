/*
 * Helpers for raw bytes: hex formatting, XOR checksums over an array, and widening signed values
 * to their unsigned ranges.
 */
package com.pelralia.taldania.utils;

public class ByteUtils {
    public static String byteToHex(byte[] data){
        return byteToHex(data, "");
    }

    /**
     * Each byte becomes two lowercase hex digits plus the separator; trim then drops a trailing
     * whitespace separator, so main's data gives "01 03 0b 0f 17 37", but a ":" separator keeps
     * its final ":".
     */
    public static String byteToHex(byte[] data, String separate) {
        String hexStr = "";
        String tempStr;
        StringBuilder stringBuilder = new StringBuilder(hexStr);
        for (int i = 0; i < data.length; i++) {
            tempStr = Integer.toHexString(data[i] & 0xff);
            if (tempStr.length() == 1) {
                tempStr = "0" + tempStr;
            }
            stringBuilder.append(tempStr);
            stringBuilder.append(separate);
        }
        hexStr = stringBuilder.toString();
        return hexStr.trim();
    }

    public static void main(String[] args) {
        byte[] data = new byte[]{(byte) 0x01, (byte) 0x03, (byte) 0x0b, (byte) 0x0f,(byte)0x17, (byte)0x37};
        System.out.println(byteToHex(data," "));
    }

    /**
     * Null throws; a single byte is returned as is; an empty array fails at data[0]. Example: 0x01
     * ^ 0x03 ^ 0x0b = 0x09.
     */
    public static byte getXor(byte[] data) throws Exception {
        if(null == data){
            throw new Exception("data error");
        }
        if(data.length == 1){
            return data[0];
        }
        byte xor = data[0];
        for (int i = 1; i < data.length; i++) {
            xor ^= data[i];
        }
        return xor;
    }

    /**
     * Leaves out the final byte, such as a trailing checksum: {0x01, 0x03, 0x0b} gives 0x02; a
     * one-byte array still returns that byte.
     */
    public static byte getXorExceptLastOne(byte[] data) throws Exception {
        if(null == data){
            throw new Exception("data error");
        }
        if(data.length == 1){
            return data[0];
        }
        byte xor = data[0];
        for (int i = 1; i < data.length-1; i++) {
            xor ^= data[i];
        }
        return xor;
    }


    public static int getUnsignedByte (byte data){      //将data字节型数据转换为0~255 (0xFF即BYTE)。
        // Example: (byte) 0xF0, which is -16, becomes 240.
        return data&0xFF;
    }
    public static long getUnsignedInt(int data){     //将int数据转换为0~4294967295 (0xFFFFFFFF即DWORD)。
        return data&0xFFFFFFFFL;
    }

    public static int getUnsignedShort (short data){      //将short数据转换为0~65535 (0xFFFF即 WORD)。
        return data&0xFFFF;
    }
}
