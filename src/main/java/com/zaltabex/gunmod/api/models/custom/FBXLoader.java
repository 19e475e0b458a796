/*
 * Parses a binary node header from a byte array: three 4-byte unsigned big-endian values, a
 * one-byte name length, then that many name bytes. It then sizes a property array from the second
 * value and reads each property in turn.
 */
package com.zaltabex.gunmod.api.models.custom;

public class FBXLoader {

	private static class Node {
		
		long endOff, numProp, propListLen, nameLen;
		String name;
		Property[] props;
		
		public Node(byte[] data, int start, int end) {
			endOff = parseUint(data, start);
			numProp = parseUint(data, start+4);
			propListLen = parseUint(data, start+8);
			// A single unsigned byte, so a name holds 0 to 255 characters.
			nameLen = (data[start+12]&0xFF);
			name = "";
			for(int i = 0; i < nameLen; i++)
				name+=(char)data[start+13+i];
			props = new Property[(int)numProp];
			for(int i = 0; i < numProp; i++) {
				props[i] = parseProperty(data, start+nameLen+13+i);
				start += props[i].getSize();
			}
		}
		
		private Property parseProperty(byte[] data, long offset) {
			return null;
		}
		
		/**
		 * Joins four bytes most significant first, each masked to 0-255; bytes 00 00 01 02 give
		 * 258.
		 */
		private long parseUint(byte[] data, int start) {
			long value = (data[start]&0xFF);
			value <<= 8;
			value+=data[start+1]&0xFF;
			value <<= 8;
			value+=data[start+2]&0xFF;
			value <<= 8;
			value += data[start+3]&0xFF;
			if(value < 0) {
				System.out.println("BROKEN");
				System.out.println("BROKEN2");
			}
			return value;
		}
	}
	
	private static class Property {
		
		char typeCode;
		
		public Property(char typeCode) {
			this.typeCode = typeCode;
		}
		
		public int getSize() {
			return 0;
		}
	}
}
