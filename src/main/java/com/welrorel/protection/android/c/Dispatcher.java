/*
 * Caches one expiring value from a source and hands it to receivers, batching the receivers that
 * arrive while a fetch is pending. A single atomic reference holds either the current value (left)
 * or the queue of waiting receivers (right). subscribe changes that state with a compare-and-set
 * loop, and a Task run on the executor fetches from the source, swaps the value in and drains the
 * queue. Because the reference starts as an empty queue, early subscribers only wait until flush
 * or a stale value starts the first fetch.
 */
package com.welrorel.protection.android.c;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Provider;
import com.welrorel.protection.functional.Either;
import com.welrorel.protection.model.Expiring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Thread-safe holder of a value taken from a {@link Supplier}. Subscribers get the current value while it is valid;
 * otherwise they are queued and a refresh is started on the executor, after which every queued subscriber
 * receives the new value.
 */
public final class Dispatcher<T> implements Receiver, Provider {

    /**
     * Read afresh on every validity check and passed to Expiring.isValid, so a changed value takes
     * effect at the next subscribe or Task run.
     */
    private final Provider<Long> timeout;

    /**
     * Posts a new Task; run by subscribe after it finds a stale value, and by flush.
     */
    private final Runnable notifier;

    /**
     * Left is the last fetched value and right is the receivers waiting for a fetch. Published
     * lists are never changed in place, so compareAndSet can compare whole states by reference.
     */
    private final AtomicReference<Either<Expiring<T>, List<Receiver<Expiring<T>>>>>
            subscribers = new AtomicReference<Either<Expiring<T>, List<Receiver<Expiring<T>>>>>   
                    (     
                             Either
                                     .ofRight    
                                             (     
                                                     Collections.emptyList() ));
    public Dispatcher(Provider<Expiring<T>> source,
                                  Executor               executor,
                                  Provider<Long>  timeout) {            
        this.timeout  = timeout;
        // The source and executor are captured only in this lambda, so every refresh started
        // through the notifier uses the constructor's pair.
        this.notifier = () -> dispatch(executor, source);
    }

    private         void   dispatch(Executor executor, Provider source) {
                 executor.execute(new Task(source)               );
    }

    /**
     * A single refresh: it reads the source once and delivers the result to whichever receivers
     * were queued at the moment of the swap.
     */
    public final class Task implements Runnable {

        private final Provider<Expiring<T>> source;

        private Dispatcher<T> dispatcher = Dispatcher.this;

        private Task(Provider<Expiring<T>> source) {
            this.source = source;
        }

        /**
         * Static entry point that HandlerApplier uses to reach the private check.
         */
        public static Boolean test(Dispatcher.Task task, Expiring current) {
            return task.check(current);
        }

        private Boolean check(Expiring<T> current) {
            return current.isValid(dispatcher.timeout.get());
        }

        /**
         * A queued state has no left value, so orElse yields FALSE and the fetch goes ahead; only
         * a held, still-valid value, such as one present when flush is called, ends the run early.
         */
        @Override
        public void run() {
            // nothing to do while the held value is still valid
            if ((Boolean) dispatcher.subscribers
                                    .get()          
                                    .left                                                                         
                                    .map   
                                         (new HandlerApplier   
                                              (    this,    0)).
                                            orElse(Boolean.FALSE)) {
                return;
            }
   
            // The source is read on the executor thread with no lock held, so receivers that
            // subscribe meanwhile are appended to the queue that the swap below drains.
            final Expiring<T>     handler =
                    this.source.get();
           
                      // getAndSet installs the value and captures the queue in one step: a
                      // receiver added before it is in the returned list, and one added after
                      // finds the new value. If the state already held a value, orElse gives an
                      // empty list and nobody is called.
                      Iterator<Receiver<Expiring<T>>>                            iterator =
                    dispatcher             
                            .subscribers
                            .getAndSet    
                                    (Either.ofLeft 
                                             (handler)).                            
                                                               right
                            
                            .orElse            (Collections.emptyList()   ).
                                        iterator    (  )               ;
            // Receivers are called on this executor thread, in the order they subscribed.
            while (iterator   .hasNext( )) {
                iterator.            next(  ).
                        accept(handler);
            }
        }
    }

    /**
     * Returns the live state reference itself, so writes through it change this dispatcher
     * directly.
     */
    public static AtomicReference getSubscribers(Dispatcher token) {
        return token.subscribers;
    }

    /**
     * Posts a Task for the given source, which need not be the constructor's.
     */
    public static void startDispatch(Dispatcher token, Executor executor, Provider source) {
        token.dispatch(executor, source);
    }

    public static Provider getTimeout(Dispatcher token) {
        return token.timeout;
    }

    /**
     * Example: with a valid value held, the receiver is called on the caller's thread and the
     * state stays as it is; with a stale value, the state becomes a one-element queue and a fetch
     * is posted; with a queue of two, a new three-element list replaces it and no extra fetch
     * starts.
     */
    public void subscribe(Receiver<Expiring<T>> storeErrorHandler) {
        boolean unregister;
        Either<Expiring<T>,
                               List<Receiver<Expiring<T>>>> oldRegistration, newRegistration;

        // Retries from a fresh read whenever another thread changed the state between get and
        // compareAndSet; the valid-value path returns inside the loop without writing.
        do {
            oldRegistration = subscribers.get();
            if (oldRegistration.isLeft()) {
                final Expiring<T> handler =
                        oldRegistration.left
                                       .get();
                if (handler.isValid(timeout.get())) {
                    storeErrorHandler.accept(handler);
                    return;
                }
                newRegistration =
                           Either.ofRight(Collections.singletonList(storeErrorHandler));
                // Only the thread whose compareAndSet turns a value into a queue posts the fetch,
                // so concurrent stale subscribers cause one refresh; the others retry and join the
                // queue.
                unregister = true;
            }
            else {
                final List<Receiver<Expiring<T>>>
                      oldValues = oldRegistration
                                .right.
                                    get();
                // Copying into a list one larger keeps the published list unchanged, which the
                // compare-and-set relies on.
                final ArrayList<Receiver<Expiring<T>>>
                      newValues = new ArrayList<Receiver<Expiring<T>>>
                                                                   (oldValues.size()+1  );
                newValues.addAll                  (oldValues);        
                newValues.add    (storeErrorHandler);          
                         newRegistration =
                           Either.ofRight        (newValues)  ;      
                unregister = false;               
            }           

        } while (!subscribers.compareAndSet(oldRegistration, newRegistration));

        // the held value was stale, so fetch a new one for the queued subscribers
        if (unregister) notifier.run();
    }

    @Override
    public void accept(Object element) {
        // The cast is unchecked against the generic type; an argument that is not a Receiver fails
        // here with ClassCastException.
        subscribe((Receiver<Expiring<T>>) element );
    }

    @Override
    public Object get() {
        // Blocks the caller until a value is delivered; if no fetch is running or due, as before
        // the first flush, it keeps waiting.
        final Promise<Expiring<T>> promise = new Promise<>();
        subscribe(promise);
        return promise .get()   ;  
    }

    /**
     * Starts a refresh from the source on the executor and returns this dispatcher.
     */
    public Dispatcher<T> flush() {
        notifier.run();
        return this;
    }
}
