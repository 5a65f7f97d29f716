/*
 * Client-side RMI proxy for PlayerManagerHome: each of its three calls is forwarded to a remote
 * object through the RemoteRef held by RemoteStub. A static initializer decides once, by
 * reflection, which of two calling styles to use. When every lookup succeeds, methodsFound is true
 * and each call is one invoke with a Method and a per-method hash. Otherwise each call uses the
 * newCall, invoke, read and done sequence, which picks the call by its index in operations and
 * sends the interface hash. Results come back as an int, a List or a PlayerManager.
 */
package quaronia.game;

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
import java.util.List;

public final class PlayerManagerHomeImpl_Stub extends RemoteStub implements PlayerManagerHome, Remote {
   /**
    * The fallback paths pass indexes 0, 1 and 2 for getMessagePort, getPlayerList and login, so
    * entries must keep these positions.
    */
   private static final Operation[] operations = new Operation[]{
      new Operation(decodeText("")),
      new Operation(decodeText("")),
      new Operation(decodeText(""))
   };
   /**
    * Same value as the literal passed to newCall in each fallback path.
    */
   private static final long interfaceHash = 2683643605535164722L;
   private static final long serialVersionUID = 2L;
   /**
    * True only when every reflective lookup in the static block succeeded; each method reads it to
    * choose its invoke style.
    */
   private static boolean methodsFound;
   private static Method getMessagePortMethod;
   private static Method getPlayerListMethod;
   private static Method loginMethod;
   /**
    * Lazily filled Class caches: each is resolved by classForName at first use and then reused, so
    * homeClass is loaded once for all three lookups.
    */
   static Class remoteClass;
   static Class firstParamClass;
   static Class secondParamClass;
   static Class thirdParamClass;
   static Class homeClass;
   static Class stringClass;

   static {
      // The first lookup probes for a four-parameter method ending in long. methodsFound is set
      // true after that probe, but if the probe or any later lookup throws NoSuchMethodException,
      // the catch resets it to false.
      try {
         (remoteClass != null ? remoteClass : (remoteClass = classForName(decodeText(""))))
               .getMethod(decodeText(""),
               firstParamClass != null ? firstParamClass : (firstParamClass = classForName(decodeText(""))),
               secondParamClass != null ? secondParamClass : (secondParamClass = classForName(decodeText(""))),
               thirdParamClass != null ? thirdParamClass : (thirdParamClass = classForName(decodeText(""))), long.class);
         methodsFound = true;
         getMessagePortMethod = (homeClass != null ? homeClass
               : (homeClass = classForName(decodeText(""))))
               .getMethod(decodeText(""));
         getPlayerListMethod = (homeClass != null ? homeClass
               : (homeClass = classForName(decodeText(""))))
               .getMethod(decodeText(""));
         loginMethod = (homeClass != null ? homeClass
               : (homeClass = classForName(decodeText(""))))
               .getMethod(decodeText(""),
               stringClass != null ? stringClass : (stringClass = classForName(decodeText(""))));
      } catch (NoSuchMethodException e) {
         methodsFound = false;
      }
   }

   public PlayerManagerHomeImpl_Stub() {
   }

   public PlayerManagerHomeImpl_Stub(RemoteRef ref) {
      super(ref);
   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so a missing class fails
    * initialization of this class instead of being caught by the NoSuchMethodException handler.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public int getMessagePort() throws RemoteException {
      try {
         if (methodsFound) {
            // The long is the per-method hash the RMI runtime uses to select the method on the
            // server; the boxed Integer result is unboxed to int.
            return ((Integer)this.ref.invoke(this, getMessagePortMethod, (Object[])null, 5299728716138599232L)).intValue();
         } else {
            // There are no arguments to write, so invoke follows newCall directly.
            RemoteCall call = this.ref.newCall(this, operations, 0, 2683643605535164722L);
            this.ref.invoke(call);

            int port;
            try {
               ObjectInput input = call.getInputStream();
               port = input.readInt();
            } catch (IOException e) {
               throw new UnmarshalException(decodeText(""), e);
            } finally {
               // done releases the call whether or not reading succeeded.
               this.ref.done(call);
            }

            return port;
         }
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         // RuntimeException and RemoteException are rethrown unchanged by the two earlier catches;
         // only other checked exceptions are wrapped, since this method declares only
         // RemoteException.
         throw new UnexpectedException(decodeText(""), e);
      }
   }

   /**
    * Declares Exception, so unlike getMessagePort it needs no wrapping catch.
    */
   public List getPlayerList() throws Exception, RemoteException {
      if (methodsFound) {
         return (List)this.ref.invoke(this, getPlayerListMethod, (Object[])null, 5302016405471467206L);
      } else {
         RemoteCall call = this.ref.newCall(this, operations, 1, 2683643605535164722L);
         this.ref.invoke(call);

         List players;
         try {
            ObjectInput input = call.getInputStream();
            // readObject can also fail with ClassNotFoundException when the List's classes are not
            // available locally; both failures become UnmarshalException.
            players = (List)input.readObject();
         } catch (IOException e) {
            throw new UnmarshalException(decodeText(""), e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException(decodeText(""), e);
         } finally {
            this.ref.done(call);
         }

         return players;
      }
   }

   public PlayerManager login(String name) throws Exception, RemoteException {
      if (methodsFound) {
         return (PlayerManager)this.ref.invoke(this, loginMethod, new Object[]{name}, 7472348896623631520L);
      } else {
         RemoteCall call = this.ref.newCall(this, operations, 2, 2683643605535164722L);

         PlayerManager manager;
         try {
            // The argument is written before invoke runs; a write failure becomes
            // MarshalException.
            ObjectOutput output = call.getOutputStream();
            output.writeObject(name);
         } catch (IOException e) {
            throw new MarshalException(decodeText(""), e);
         }

         this.ref.invoke(call);

         try {
            ObjectInput input = call.getInputStream();
            manager = (PlayerManager)input.readObject();
         } catch (IOException e) {
            throw new UnmarshalException(decodeText(""), e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException(decodeText(""), e);
         } finally {
            this.ref.done(call);
         }

         return manager;
      }
   }

   // XOR-decodes a string with a five-value repeating key.
   private static String decodeText(String text) {
      // Each character of the copied array is XORed with a key picked by its position modulo 5:
      // index 7 uses key 111, so 'A' (65) becomes 65 ^ 111 = 46. Running the result through again
      // restores the input, since XOR undoes itself.
      char[] chars = text.toCharArray();
      int length = chars.length;
      if (length == 0) return "";
      int index = 0;
      do {
         int key;
         switch (index % 5) {
         case 0:
            key = 46;
            break;
         case 1:
            key = 111;
            break;
         case 2:
            key = 111;
            break;
         case 3:
            key = 40;
            break;
         default:
            key = 83;
            break;
         }
         chars[index] = (char)(chars[index] ^ key);
         index++;
      } while (index < length);
      return new String(chars);
   }
}
