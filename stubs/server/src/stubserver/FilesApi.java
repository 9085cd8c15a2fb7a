/*
 * Stand-in for the app's backend (local runs and tests): uploads of the stand-in server.
 * A multipart upload is stored in the upload folder under a new name and served back at
 * /files/<name>; /files/<name> falls back to data/files/<name> (seeded images such as the splash ad).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.UUID;

public final class FilesApi {
    private FilesApi() {
    }

    static void register(StubServer s) {
        // ImageResult {Result, Message, Data: [{imgUrl}]}, one entry per file part (the app sends field "img").
        s.handle("/api/Upload/UploadImg", req -> {
            if (req.files.isEmpty()) return Reply.fail("没有上传文件");
            JsonArray out = new JsonArray();
            for (Request.FilePart f : req.files) {
                JsonObject o = new JsonObject();
                o.addProperty("imgUrl", req.url(store(req.server, f)));
                out.add(o);
            }
            return Reply.ok("上传成功", out);
        });
    }

    /** Saves an uploaded part and returns its path on this server ("/files/<name>"). */
    public static String store(StubServer s, Request.FilePart f) throws IOException {
        String name = f.fileName == null ? "" : Path.of(f.fileName.replace('\\', '/')).getFileName().toString();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "") : "";
        String stored = UUID.randomUUID().toString().replace("-", "") + ext;
        Files.write(s.filesDir().resolve(stored), f.data);
        return "/files/" + stored;
    }

    static Reply serve(StubServer s, String name) throws IOException {
        if (name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")) return Reply.notFound("/files/" + name);
        Path p = s.filesDir().resolve(name);
        if (!Files.isRegularFile(p)) p = s.dataDir().resolve("files").resolve(name);
        if (!Files.isRegularFile(p)) return Reply.notFound("/files/" + name);
        String type = Files.probeContentType(p);
        if (type == null) {
            String n = name.toLowerCase(Locale.ROOT);
            type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        }
        return Reply.bytes(type, Files.readAllBytes(p));
    }
}
