/*
 * Client-side proxy for EnvironmentProperties: getBarrierDimensions forwards the call through the
 * inherited RemoteRef and returns the Coords the remote side sends back. A static initializer
 * decides once, when the class loads, which of two call paths to use. If a reflective lookup of a
 * method with four parameters succeeds, calls use the RemoteRef invoke form that takes a Method
 * and a hash. Otherwise they use the operations table and interfaceHash with a RemoteCall, and the
 * result is read from the call's input stream.
 */
package quaronia.environment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import obrolia.coords.Coords;

public final class EnvironmentPropertiesImpl_Stub
    extends RemoteStub implements EnvironmentProperties, Remote
{
    /**
     * Operation table for the call-object path; getBarrierDimensions passes index 0 of it to
     * newCall.
     */
    private static final Operation[] operations = {
	new Operation(decodeString(""))
    };
    
    private static final long interfaceHash = -5439564659361120417L;

    private static final long serialVersionUID = 2;
    
    /**
     * Set only by the static initializer and never changed afterwards; it selects the branch taken
     * in getBarrierDimensions.
     */
    private static boolean useNewInvoke;
    private static Method getBarrierDimensionsMethod;

    /**
     * Class handles cached lazily: each conditional expression in the static initializer loads a
     * class only while its field is still null, then reuses it.
     */
    static java.lang.Class environmentPropertiesClass;
    
    static java.lang.Class firstParamClass;
    
    static java.lang.Class secondParamClass;
    
    static java.lang.Class thirdParamClass;
    
    static java.lang.Class coordsClass;
    
    // decides whether the reflective invoke form can be used
    static {
	// Only NoSuchMethodException selects the call-object path; a class that cannot be found
	// surfaces as NoClassDefFoundError from loadClass instead.
	try {
	    (environmentPropertiesClass != null
	     ? environmentPropertiesClass
	     : (environmentPropertiesClass =
		loadClass(decodeString("")))).getMethod(decodeString(""),
							   (firstParamClass != null
							    ? firstParamClass
							    : (firstParamClass =
							       loadClass(decodeString(""))))
							   , (secondParamClass != null
							      ? secondParamClass
							      : (secondParamClass =
								 loadClass(decodeString("")))),
							   (thirdParamClass != null
							    ? thirdParamClass
							    : (thirdParamClass
							       = loadClass(decodeString("")))),
							   (java.lang.Long.TYPE));
	    useNewInvoke = true;
	    getBarrierDimensionsMethod = (coordsClass != null ? coordsClass : (coordsClass = loadClass(decodeString(""))))
	     .getMethod(decodeString(""));
	    
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    public EnvironmentPropertiesImpl_Stub() {
	super();
    }
    
    public EnvironmentPropertiesImpl_Stub(RemoteRef ref) { super(ref); }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, which lets it be called
     * inside the static initializer's expressions.
     */
    static java.lang.Class loadClass(java.lang.String name) {
	try {
	    return java.lang.Class.forName(name);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new java.lang.NoClassDefFoundError(ex.getMessage());
	}
    }
    
    public Coords getBarrierDimensions() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object result
		    = ref.invoke((Remote) this, getBarrierDimensionsMethod,
				 null, 1277519044371742592L);
		return (Coords) result;
	    } else {
		RemoteCall call = ref.newCall(this, operations,
							      0, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    java.lang.Object result = in.readObject();
		    return (Coords) result;
		} catch (IOException e) {
		    throw new UnmarshalException(decodeString(""), e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException(decodeString(""), e);
		} finally {
		    // Once invoke has returned, done runs whether reading the result succeeds or fails, so
		    // the call is released on both outcomes.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    // Runtime and remote exceptions, including the UnmarshalException thrown above, pass
	    // through unchanged; these clauses must stay ahead of the Exception clause, which wraps
	    // anything else in UnexpectedException.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException(decodeString(""), e);
	}
    }
    
    /**
     * XORs each character with a key picked by its index modulo 5, so the keys repeat every five
     * characters; for example index 7 gives 7 % 5 = 2 and key 117. Empty input returns at once,
     * which keeps the do-while from touching chars[0].
     */
    private static java.lang.String decodeString(java.lang.String in) {
	char chars[] = in.toCharArray();
	int passes = chars.length;
	if (passes == 0) return "";
	int cnt = 0;
	
	do {
	    int key = 0;
	    
	    switch (cnt % 5) {
	    case 0:
		key = 26;
		break;
	    case 1:
		key = 35;
		break;
	    case 2:
		key = 117;
		break;
	    case 3:
		key = 117;
		break;
	    default:
		key = 79;
		break;
	    }
	    
	    chars[cnt] ^= key;
	    ++cnt;
	} while (cnt < passes);
	
	return new String(chars);
    }
}
