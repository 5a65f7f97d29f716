/*
 * Server-side RMI dispatcher for PlayerManagerImpl. The RMI runtime hands dispatch a call plus an
 * operation index or a method hash; dispatch reads any argument, calls the matching method on the
 * implementation and writes the result back. Six operations are served: enter, getBridgeID,
 * getCostLimit, getEnvironmentProperties, getName and getScore. The only argument read is the
 * schematic XML for enter, deserialized behind a filter that admits only String.
 */
package quaronia.game;

import quaronia.environment.EnvironmentProperties;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class PlayerManagerImpl_Skel implements Skeleton {
   /**
    * getOperations hands out a clone, so callers cannot replace entries in this array.
    */
   private static final Operation[] operations = new Operation[]{
      new Operation(decodeText("")),
      new Operation(decodeText("")),
      new Operation(decodeText("")),
      new Operation(decodeText("")),
      new Operation(decodeText("")),
      new Operation(decodeText(""))
   };
   private static final long interfaceHash = -7647847796156651963L;

   public void dispatch(Remote remote, RemoteCall call, int operation, long hash) throws Exception {
      // A negative operation means the caller sent a per-method hash, which is mapped here to a
      // case number, and an unknown hash is rejected. A non-negative operation is used as given,
      // but only with the matching interface hash; otherwise SkeletonMismatchException is thrown.
      if(operation < 0) {
         if(hash == 6446851093833857274L) {
            operation = 0;
         } else if(hash == 8302047376471165745L) {
            operation = 1;
         } else if(hash == 3719168617917556487L) {
            operation = 2;
         } else if(hash == 1817432484875809109L) {
            operation = 3;
         } else if(hash == 6317137956467216454L) {
            operation = 4;
         } else {
            if(hash != -1796204584658290744L) {
               throw new UnmarshalException(decodeText(""));
            }

            operation = 5;
         }
      } else if(hash != -7647847796156651963L) {
         throw new SkeletonMismatchException(decodeText(""));
      }

      // The cast requires the exported object to be a PlayerManagerImpl; any other type throws
      // ClassCastException.
      PlayerManagerImpl impl = (PlayerManagerImpl)remote;
      String name;
      String schematicXml;
      int costLimit;
      EnvironmentProperties environmentProperties;
      int score;
      switch(operation) {
      case 0:
         try {
            ObjectInput input = call.getInputStream();
            // The filter is installed before readObject, so a serialized object of any class other
            // than String is rejected while being read.
            acceptOnlyStrings(input);
            schematicXml = (String)input.readObject();
         } catch (IOException e) {
            throw new UnmarshalException(decodeText(""), e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException(decodeText(""), e);
         } finally {
            // Released in finally, so the input is freed before enter runs even when reading
            // fails.
            call.releaseInputStream();
         }

         impl.enter(schematicXml);

         try {
            // enter returns nothing, but opening the result stream with true still tells the
            // caller the call completed normally.
            call.getResultStream(true);
            return;
         } catch (IOException e) {
            throw new MarshalException(decodeText(""), e);
         }
      case 1:
         // No arguments to read: the input is released before the implementation is called.
         call.releaseInputStream();
         long bridgeID = impl.getBridgeID();

         try {
            ObjectOutput output = call.getResultStream(true);
            output.writeLong(bridgeID);
            return;
         } catch (IOException e) {
            throw new MarshalException(decodeText(""), e);
         }
      case 2:
         call.releaseInputStream();
         costLimit = impl.getCostLimit();

         try {
            ObjectOutput output = call.getResultStream(true);
            output.writeInt(costLimit);
            return;
         } catch (IOException e) {
            throw new MarshalException(decodeText(""), e);
         }
      case 3:
         call.releaseInputStream();
         environmentProperties = impl.getEnvironmentProperties();

         try {
            ObjectOutput output = call.getResultStream(true);
            output.writeObject(environmentProperties);
            return;
         } catch (IOException e) {
            throw new MarshalException(decodeText(""), e);
         }
      case 4:
         call.releaseInputStream();
         name = impl.getName();

         try {
            ObjectOutput output = call.getResultStream(true);
            output.writeObject(name);
            return;
         } catch (IOException e) {
            throw new MarshalException(decodeText(""), e);
         }
      case 5:
         call.releaseInputStream();
         score = impl.getScore();

         try {
            ObjectOutput output = call.getResultStream(true);
            output.writeInt(score);
            return;
         } catch (IOException e) {
            throw new MarshalException(decodeText(""), e);
         }
      // Reached only for a non-negative index above 5 sent with the matching interface hash.
      default:
         throw new UnmarshalException(decodeText(""));
      }
   }

   public Operation[] getOperations() {
      try {
         // clone copies only the array; the Operation objects themselves are shared.
         return (Operation[])operations.clone();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

    // XOR-decodes a string with a five-value repeating key.
    private static String decodeText(String text) {
       // Same scheme as the other decoders with its own key; index 6, for example, uses 6 % 5 = 1,
       // key 53.
       char[] chars = text.toCharArray();
       int length = chars.length;
       if (length == 0) return "";
       int index = 0;
       do {
          int key;
          switch(index % 5) {
          case 0:
             key = 20;
             break;
          case 1:
             key = 53;
             break;
          case 2:
             key = 64;
             break;
          case 3:
             key = 5;
             break;
          default:
             key = 116;
          }

          chars[index] = (char)(chars[index] ^ key);
          ++index;
       } while(index < length);

       return new String(chars);
    }

    private static void acceptOnlyStrings(ObjectInput input) {
       // Inputs that are not an ObjectInputStream get no filter.
       if (input instanceof ObjectInputStream) {
          ((ObjectInputStream) input).setObjectInputFilter(info -> {
             Class<?> type = info.serialClass();
             // A null class marks a check that names no class, such as a depth or reference check;
             // UNDECIDED leaves the outcome to any other filter or default.
             if (type == null) {
                return ObjectInputFilter.Status.UNDECIDED;
             }
             // Any class other than String, arrays included, is REJECTED, so readObject fails with
             // InvalidClassException, an IOException, which dispatch turns into
             // UnmarshalException.
             return type == String.class ? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED;
          });
       }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, be thrown without a throws clause;
     * the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends java.lang.Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
}
