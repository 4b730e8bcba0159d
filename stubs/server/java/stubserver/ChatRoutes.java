// Stands in for the app's backend (test code): HTTP routes around the talk chat.
package stubserver;

import com.google.gson.JsonObject;

/** Image upload of a chat photo (its seq then travels over the WebSocket) and the new-message count. */
final class ChatRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        // multipart: memberId (text), imgFile (file) -> body.image.seq
        router.post("/v201/api/triptalk/image", req -> {
            Multipart.Part file = req.part("imgFile");
            if (file == null) return Envelope.json(400, "imgFile part missing", null);
            JsonObject upload = store.saveUpload("triptalk", req.partText("memberId"), file);
            JsonObject image = new JsonObject();
            image.addProperty("seq", Store.str(upload, "seq"));
            image.addProperty("fileName", Store.str(upload, "fileName"));
            image.addProperty("image", req.absolute(Store.str(upload, "path")));
            image.addProperty("thumbnail", req.absolute(Store.str(upload, "path")));
            JsonObject body = new JsonObject();
            body.add("image", image);
            return Envelope.ok(body);
        });

        // Id = the last message id the app has seen -> body.listCnt = messages posted after it
        router.get("/v4/api/triptalk/listCnt", req -> {
            final int seen = req.intParam("Id", 0);
            store.increment("newTalkCheck");
            JsonObject body = new JsonObject();
            body.addProperty("listCnt", store.records("chat", r -> r.get("id").getAsInt() > seen).size());
            return Envelope.ok(body);
        });
    }
}
