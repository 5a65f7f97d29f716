/*
 * Client-side RMI stub for PlayerManager: each of its six interface methods sends the call through
 * the inherited RemoteRef ref and returns the remote result. The static initializer decides once,
 * through $methodsResolved, which of two call styles every method uses. One is a reflective
 * ref.invoke with a cached Method and a per-method hash. The other is a newCall, invoke and done
 * sequence that writes the arguments and reads the return value by hand, using an index into
 * $operations and the interface hash. Checked exceptions other than RemoteException are wrapped in
 * UnexpectedException.
 */
package quaronia.game;

import quaronia.environment.EnvironmentProperties;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/** Stub that enables PlayerManagerImpl to be passed over rmi. */
final public class PlayerManagerImpl_Stub extends RemoteStub implements PlayerManager, Remote {
    private static final long serialVersionUID = 2L;

    /**
     * Reflected interface methods, one per remote operation, are set in the static initializer and
     * are read only when $methodsResolved is true.
     */
    private static Method $method_enter_0;

    /**
     * True only when every lookup in the static initializer succeeds; false sends every call down
     * the operation-array path.
     */
    static private boolean $methodsResolved;
    /**
     * Sent with every operation-array call; the same literal is repeated at each newCall site, so
     * both must change together.
     */
    private static final long $interfaceHash = -7647847796156651963L;
    private static Method $method_getBridgeID_1;
    private static Method $method_getCostLimit_2;
    private static Method $method_getEnvironmentProperties_3;
    private static Method $method_getName_4;
    private static Method $method_getScore_5;
    /**
     * Indexed by the position passed to newCall: 0 enter, 1 getBridgeID, 2 getCostLimit, 3
     * getEnvironmentProperties, 4 getName, 5 getScore, so the order must match those calls.
     */
    private static final Operation[] $operations = new Operation[] { new Operation(decodeString("")), new Operation(decodeString("")), new Operation(decodeString("")), new Operation(decodeString("")), new Operation(decodeString("")), new Operation(decodeString("")) };

    /**
     * Class caches filled in the static initializer; the null checks load each class at most once
     * even though remoteInterfaceClass is named in six lookups.
     */
    static Class holderClass;
    static Class firstParamClass;
    static Class secondParamClass;
    static Class thirdParamClass;
    static Class remoteInterfaceClass;
    static Class stringClass;

    static {
        try {
            // Loads three classes and probes the holder class for a four-parameter method whose
            // last parameter is long; the probe's only effect is to throw NoSuchMethodException
            // when that method is absent.
            Class holder = holderClass != null ? holderClass : (holderClass = loadClass(decodeString(""))), firstParam = firstParamClass != null ? firstParamClass : (firstParamClass = loadClass(decodeString(""))), secondParam = secondParamClass != null ? secondParamClass : (secondParamClass = loadClass(decodeString(""))), thirdParam = thirdParamClass != null ? thirdParamClass : (thirdParamClass = loadClass(decodeString(""))), longParam = long.class;
            holder.getMethod(decodeString(""), new Class[] { firstParam, secondParam, thirdParam, longParam });
            // Set before the remaining lookups; if any of them then fails, the catch resets it to
            // false, so a partly filled set of Method fields is never used.
            $methodsResolved = true;
            // enter is looked up with one parameter of the class cached in stringClass; the other
            // five lookups take no parameters.
            $method_enter_0 = (remoteInterfaceClass != null ? remoteInterfaceClass : (remoteInterfaceClass = loadClass(decodeString("")))).getMethod(decodeString(""), new Class[] { stringClass != null ? stringClass : (stringClass = loadClass(decodeString(""))) });
            $method_getBridgeID_1 = (remoteInterfaceClass != null ? remoteInterfaceClass : (remoteInterfaceClass = loadClass(decodeString("")))).getMethod(decodeString(""), new Class[0]);
            $method_getCostLimit_2 = (remoteInterfaceClass != null ? remoteInterfaceClass : (remoteInterfaceClass = loadClass(decodeString("")))).getMethod(decodeString(""), new Class[0]);
            $method_getEnvironmentProperties_3 = (remoteInterfaceClass != null ? remoteInterfaceClass : (remoteInterfaceClass = loadClass(decodeString("")))).getMethod(decodeString(""), new Class[0]);
            $method_getName_4 = (remoteInterfaceClass != null ? remoteInterfaceClass : (remoteInterfaceClass = loadClass(decodeString("")))).getMethod(decodeString(""), new Class[0]);
            $method_getScore_5 = (remoteInterfaceClass != null ? remoteInterfaceClass : (remoteInterfaceClass = loadClass(decodeString("")))).getMethod(decodeString(""), new Class[0]);
        } catch (NoSuchMethodException e) {
            $methodsResolved = false;
        }
    }

    static Class loadClass(String className) {
        try {
            // A missing class becomes NoClassDefFoundError, which the NoSuchMethodException catch
            // does not handle, so class initialization fails instead of falling back.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Leaves the inherited ref unset; a RemoteRef must be in place before any remote call is made.
     */
    public PlayerManagerImpl_Stub() {
    }

    public PlayerManagerImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    public void enter(String password)
            throws Exception, RemoteException {
        if (!$methodsResolved) {
            // Operation index 0 with the interface hash; the password is the only argument written
            // to the call's output stream.
            RemoteCall call = ref.newCall(this, $operations, 0, -7647847796156651963L);
            try {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(password);
            } catch (IOException e) {
                // A failure while writing the argument, before anything is sent, is reported as
                // MarshalException.
                throw new MarshalException(decodeString(""), e);
            }
            // No return value is read for enter, so invoke is followed directly by done.
            ref.invoke(call);
            ref.done(call);
        } else {
            // enter declares throws Exception, so unlike the getters it passes anything from
            // ref.invoke through without wrapping.
            ref.invoke(this, $method_enter_0, new Object[] { password }, 6446851093833857274L);
        }
    }

    public long getBridgeID() throws RemoteException {
        try {
            if (!$methodsResolved) {
                RemoteCall call = ref.newCall(this, $operations, 1, -7647847796156651963L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // The fallback reads the primitive long straight from the stream; the finally
                    // block calls done whether the read succeeds or not.
                    return in.readLong();
                } catch (IOException e) {
                    throw new UnmarshalException(decodeString(""), e);
                } finally {
                    ref.done(call);
                }
            }
            return ((Long) ref.invoke(this, $method_getBridgeID_1, null, 8302047376471165745L)).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(decodeString(""), e);
        }
    }

    public int getCostLimit() throws RemoteException {
        try {
            if (!$methodsResolved) {
                RemoteCall call = ref.newCall(this, $operations, 2, -7647847796156651963L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // Same pattern as getBridgeID, with the result read as a primitive int.
                    return in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException(decodeString(""), e);
                } finally {
                    ref.done(call);
                }
            }
            return ((Integer) ref.invoke(this, $method_getCostLimit_2, null, 3719168617917556487L)).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(decodeString(""), e);
        }
    }

    public EnvironmentProperties getEnvironmentProperties() throws RemoteException {
        try {
            if (!$methodsResolved) {
                RemoteCall call = ref.newCall(this, $operations, 3, -7647847796156651963L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // readObject can also throw ClassNotFoundException when a class in the
                    // returned object graph cannot be resolved locally; both failures become
                    // UnmarshalException.
                    return (EnvironmentProperties) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException(decodeString(""), e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException(decodeString(""), e);
                } finally {
                    ref.done(call);
                }
            }
            return (EnvironmentProperties) ref.invoke(this, $method_getEnvironmentProperties_3, null, 1817432484875809109L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(decodeString(""), e);
        }
    }

    public String getName() throws RemoteException {
        try {
            if (!$methodsResolved) {
                RemoteCall call = ref.newCall(this, $operations, 4, -7647847796156651963L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // The name travels as a serialized object, so it is read with readObject and
                    // cast, and a null name comes back as null.
                    return (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException(decodeString(""), e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException(decodeString(""), e);
                } finally {
                    ref.done(call);
                }
            }
            return (String) ref.invoke(this, $method_getName_4, null, 6317137956467216454L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(decodeString(""), e);
        }
    }

    public int getScore() throws RemoteException {
        try {
            if (!$methodsResolved) {
                RemoteCall call = ref.newCall(this, $operations, 5, -7647847796156651963L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException(decodeString(""), e);
                } finally {
                    ref.done(call);
                }
            }
            // The per-method hash is what tells getScore from getCostLimit, since both take no
            // parameters and return int.
            return ((Integer) ref.invoke(this, $method_getScore_5, null, -1796204584658290744L)).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(decodeString(""), e);
        }
    }

    // each character is xor-ed with a repeating five-value key
    private static String decodeString(String s) {
        char[] cs = s.toCharArray();
        // The early return keeps the do-while body, which always runs once, from indexing an empty
        // array.
        if (cs.length == 0) return "";
        int i = 0;
        do {
            int key;
            // The key repeats with period five; for example, i = 7 gives 7 % 5 = 2 and uses the
            // same key as i = 2.
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 12;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        } while (i < cs.length);
        return new String(cs);
    }
}
