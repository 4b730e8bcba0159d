// Stands in for the app's backend (test code): one group of routes of the stand-in server.
package stubserver;

/**
 * A feature class registers its routes; its handlers keep the store (and the server) they were given.
 * To add routes: write a class implementing this in package stubserver, register in it, e.g.
 * <pre>
 *   router.get("/v4/api/poi/{pdId}/tips/1", req -&gt; { ... return Envelope.ok(body); });
 *   router.openApi("VOC_LIST", req -&gt; { Envelope.Xml x = Envelope.xmlOk(); ... return x.reply(); });
 * </pre>
 * and add one line for it to {@link StubServer#FEATURES}. Seed data goes into new top-level keys of
 * stubs/server/data/stubserver/seed.json or of a file of its own beside it, seed-&lt;feature&gt;.json
 * (read them with store.seedArray / seedObject / seedFind).
 */
public interface Feature {
    void register(Router router, Store store, StubServer server);
}
