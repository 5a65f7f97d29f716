/*
 * Turns incoming messages into hot-key events and directives, queues them, and handles them in
 * batches when execute() is called. receive() sorts each message by its symbol: hot keys go to
 * pendingKeys, and anything else is built into a Directive by the factory registered under the
 * string it names. execute() sends each pending key to its registered KeyAction, puts off repeats
 * of a key until the next pass, lets released "opposite" actions unblock waiting ones, and then
 * runs the queued directives. All the queues are shared state guarded by the instance lock, and
 * init() must run first because every collection starts out null.
 */
package quaronia.plugin;

import quaronia.computer.KeyAction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import obrolia.message.IMessageReceiver;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;

public abstract class RemoteControlPlugin extends Plugin implements IMessageReceiver {
    private LinkedList pendingKeys;
    private Map keyActions;
    private Map directiveFactories;
    /**
     * Keys dispatched during the current execute() pass; a second copy of one of them is put off
     * to the next pass.
     */
    private Set processedKeys;
    private LinkedList deferredKeys;
    /**
     * Opposite actions held right now; while hasOpposite finds one of these, another opposite
     * action is blocked.
     */
    private Set activeOpposites;
    /**
     * Blocked opposite actions, each listed at most once, waiting for their opposites to be
     * released.
     */
    private LinkedList waitingActions;
    /**
     * Opposite actions released in this pass; they leave activeOpposites only in
     * resolvePendingOpposites, so a release unblocks others only after the key loop ends.
     */
    private LinkedList triggeredActions;
    private LinkedList directives;
    
    public void init() throws Exception {
        pendingKeys = new LinkedList();
        keyActions = new HashMap();
        processedKeys = new HashSet();
        deferredKeys = new LinkedList();
        activeOpposites = new HashSet();
        waitingActions = new LinkedList();
        triggeredActions = new LinkedList();
        directiveFactories = new HashMap();
        directives = new LinkedList();
    }
    
    /**
     * Attaches this plugin to the action and returns the same action, so a subclass can bind and
     * register in one expression.
     */
    protected PluginKeyAction bindKeyAction(PluginKeyAction action) {
        action.setPlugin(this);
        return action;
    }
    
    /**
     * A factory registered under a key that is already used replaces the earlier one.
     */
    public synchronized void registerDirective(DirectiveFactory factory) {
        directiveFactories.put(factory.getDirectiveKey(), factory);
    }
    
    public synchronized void registerKeyAction(KeyAction action) throws Exception {
        keyActions.put(action.getKey(), action);
    }
    
    private synchronized void dispatchKey(HotKey key) throws Exception {
        KeyAction action;
        // A key already handled in this pass is retried in the next one
        if (processedKeys.contains(key)) {
            deferredKeys.add(key);
            return;
        }
        
        // A key with no registered action is dropped, though execute() still records it as
        // processed.
        if ((action = (KeyAction)keyActions.get(key)) == null) {
            return;
        }
        
        // An action blocked by an active opposite waits until that opposite is released
        if (action.isOpposite()) {
            if (action.hasOpposite(activeOpposites)) {
                // Releasing a blocked key cancels its wait, so neither the press nor the release
                // reaches the action.
                if (key.isRelease()) {
                    waitingActions.remove(action);
                    return;
                }
                if (!waitingActions.contains(action)) {
                    waitingActions.add(action);
                }
                return;
            }
            // Marked active before the press so that later keys in the same pass see it as
            // blocking.
            activeOpposites.add(action);
        }
        
        if (key.isPressed()) {
            action.keyPress();
        }
        else {
            action.keyRelease();
            if (action.isOpposite()) {
                triggeredActions.add(action);
            }
        }
    }
    
    private void resolvePendingOpposites() {
        if (triggeredActions.size() == 0) {
            return;
        }
        
        for (Iterator i = triggeredActions.iterator(); i.hasNext(); ) {
            activeOpposites.remove(i.next());
        }
        triggeredActions.clear();
        
        // Any waiting action whose opposites are now all gone becomes active, and its key is
        // queued for the next execute() call.
        for (Iterator i = waitingActions.iterator(); i.hasNext(); ) {
            KeyAction action = (KeyAction)i.next();
            if (!action.hasOpposite(activeOpposites)) {
                i.remove();
                activeOpposites.add(action);
                pendingKeys.add(action.getKey());
            }
        }
    }
    
    public synchronized boolean needsExecution() {
        return (pendingKeys.size() > 0) || (directives.size() > 0);
    }
    
    public synchronized void execute() throws Exception {
        HotKey key;
        
        while (pendingKeys.size() > 0) {
            key = (HotKey)pendingKeys.removeFirst();
            try {
                dispatchKey(key);
                // Only a key that dispatched without throwing is recorded, so after a failure a
                // duplicate of it in the same pass is dispatched again rather than put off.
                processedKeys.add(key);
            }
            catch (Exception e) {
                // A failing key is printed and skipped so the rest of the queue still runs.
                e.printStackTrace();
            }
        }
        
        processedKeys.clear();
        
        // The deferred keys run on the next execute() call, not this one, and they keep
        // needsExecution() true until then.
        pendingKeys.addAll(deferredKeys);
        deferredKeys.clear();
        
        // Runs after the deferred keys are queued, so keys freed here line up behind them.
        resolvePendingOpposites();
        
        while (directives.size() > 0) {
            ((Directive)directives.removeFirst()).execute(this);
        }
    }
    
    public final synchronized void receive(MessageReader reader, MessageContext context) throws Exception {
        // Any message not marked with the hot-key symbol is read as a directive, so its next
        // string must name a factory added through registerDirective.
        if (reader.getSymbol().equals(HotKey.HOT_KEY_SYMBOL)) {
            HotKey key = (HotKey)HotKeyHandler.getHotKeyHandler().create(reader, context);
            pendingKeys.add(key);
        }
        else {
            DirectiveFactory factory = (DirectiveFactory)directiveFactories.get(reader.readString());
            Directive directive = factory.create(reader, context);
            directives.add(directive);
        }
    }
}
