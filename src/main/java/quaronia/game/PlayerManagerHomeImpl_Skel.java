/*
 * Server-side RMI skeleton for the player home: dispatch maps a call to getMessagePort,
 * getPlayerList or login, reads the arguments, calls the implementation and writes the result. A
 * call names its operation either by number, checked against the interface hash, or by a negative
 * number with a per-method hash that picks the operation. Only a String is accepted as the
 * argument to login.
 */
package quaronia.game;

import java.util.List;

public final class PlayerManagerHomeImpl_Skel implements java.rmi.server.Skeleton {
	private static final java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation(decode("")),
		new java.rmi.server.Operation(decode("")),
		new java.rmi.server.Operation(decode(""))
	};
	
	/**
	 * Hash of the whole remote interface; a call given by operation number must carry exactly this
	 * value or dispatch rejects it.
	 */
	private static final long interfaceHash = 2683643605535164722L;
	
	public java.rmi.server.Operation[] getOperations() {
		// A clone is returned so callers cannot replace entries in the shared static array.
		return (java.rmi.server.Operation[]) operations.clone();
	}
	
	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	    throws Exception
	{
		// A negative opnum means the stub named the method by its own hash, which is mapped to 0,
		// 1 or 2; an unknown hash raises UnmarshalException.
		if (opnum < 0) {
			if (hash == 5299728716138599232L) {
				opnum = 0;
			} else if (hash == 5302016405471467206L) {
				opnum = 1;
			} else if (hash == 7472348896623631520L) {
				opnum = 2;
			} else {
				throw new java.rmi.UnmarshalException(decode(""));
			}
		} else {
			if (hash != 2683643605535164722L) {
	    			throw new java.rmi.server.SkeletonMismatchException(decode(""));
			}
		}
		
		PlayerManagerHomeImpl server = (PlayerManagerHomeImpl) obj;
		switch (opnum) {
		case 0: // getMessagePort()
		{
			call.releaseInputStream();
			int $result = server.getMessagePort();
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeInt($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException(decode(""), e);
			}
			break;
		}
		
		case 1: // getPlayerList()
		{
			call.releaseInputStream();
			List $result = server.getPlayerList();
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException(decode(""), e);
			}
			break;
		}
		
		case 2: // login(String)
		{
			String playerName;
			try {
				java.io.ObjectInput in = call.getInputStream();
				if (in instanceof java.io.ObjectInputStream) {
					((java.io.ObjectInputStream) in).setObjectInputFilter(new java.io.ObjectInputFilter() {
						public java.io.ObjectInputFilter.Status checkInput(java.io.ObjectInputFilter.FilterInfo info) {
							Class c = info.serialClass();
							if (c == null) {
								return java.io.ObjectInputFilter.Status.UNDECIDED;
							}
							return c == String.class
								? java.io.ObjectInputFilter.Status.ALLOWED
								: java.io.ObjectInputFilter.Status.REJECTED;
						}
					});
				}
				playerName = (String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException(decode(""), e);
			} catch (ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException(decode(""), e);
			} finally {
				// The input stream is released in finally, so it is freed even when reading fails
				// and before the server method runs.
				call.releaseInputStream();
			}
			// Exceptions from login, including a rejected login, pass out of dispatch to the RMI
			// runtime.
			PlayerManager $result = server.login(playerName);
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException(decode(""), e);
			}
			break;
		}
		
		default:
			throw new java.rmi.UnmarshalException(decode(""));
		}
	}

	/** XOR-decodes an obfuscated string literal */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 25;
				break;
			case 2:
				key = 49;
				break;
			case 3:
				key = 126;
				break;
			default:
				key = 4;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		} while (i < length);
		return new String(chars);
	}
	
}
