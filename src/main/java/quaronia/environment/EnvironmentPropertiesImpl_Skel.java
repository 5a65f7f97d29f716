/*
 * The server-side RMI skeleton for EnvironmentPropertiesImpl. It checks the incoming operation
 * number or method hash and releases the argument stream, since the single operation takes no
 * arguments. It then calls getBarrierDimensions and writes the Coords result back to the caller.
 */
package quaronia.environment;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

import obrolia.coords.Coords;

public final class EnvironmentPropertiesImpl_Skel implements Skeleton {

	private static final Operation operations[] = { new Operation(decode("")) };
	private static final long interfaceHash = -5439564659361120417L;

	/**
	 * A negative opnum selects the method by its hash. A non-negative opnum needs the interface
	 * hash to match. Any result other than operation 0 ends in an exception.
	 */
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
			throws Exception {
		if (opnum < 0) {
			// Negative operation numbers identify the method by its hash.
			if (hash == 1277519044371742592L)
				opnum = 0;
			else
				throw new UnmarshalException(decode(""));
		} else if (hash != interfaceHash) {
			throw new SkeletonMismatchException(decode(""));
		}
		EnvironmentPropertiesImpl environmentpropertiesimpl = (EnvironmentPropertiesImpl) obj;
		switch (opnum) {
		case 0:
			// The only operation takes no arguments, so the input stream is released without
			// reading anything.
			call.releaseInputStream();
			break;

		default:
			throw new UnmarshalException(decode(""));

		}
		Coords coords = environmentpropertiesimpl.getBarrierDimensions();
		try {
			// Passing true requests a normal-return result stream. Any write failure is rethrown
			// as a MarshalException.
			call.getResultStream(true).writeObject(coords);
		} catch (IOException ioexception) {
			throw new MarshalException(decode(""), ioexception);
		}
	}

	public Operation[] getOperations() {
		// The static array is cloned so callers cannot replace its entries.
		return (Operation[]) operations.clone();
	}

	public EnvironmentPropertiesImpl_Skel() {}

	// Decodes an XOR-encoded string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 99;
				break;
			case 1:
				key = 16;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 33;
				break;
			default:
				key = 12;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
