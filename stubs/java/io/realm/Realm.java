// Stand-in for Realm (stubs/, see README): Realm's native store can't run here. It keeps the
// objects of each class by primary key in the JSON file that the configuration names, read when a
// Realm opens and written when a transaction ends.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {

    private static final Gson GSON = new Gson();
    private static final String VERSION = "schemaVersion";

    private final RealmConfiguration config;
    private final Map<Class<?>, Map<Object, Object>> tables = new LinkedHashMap<>();
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration config) {
        this.config = config;
    }

    public static Realm getInstance(RealmConfiguration config) {
        Realm realm = new Realm(config);
        realm.load();
        return realm;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void executeTransaction(Transaction transaction) {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        // If the transaction throws, this stub rolls nothing back: objects already put in the
        // in-memory tables stay, though they are not written. Realm instead cancels the
        // transaction and discards them.
        inTransaction = true;
        try {
            transaction.execute(this);
            save();
        } finally {
            inTransaction = false;
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        E copy = copy(object);
        // Returns a detached copy, whereas Realm returns a managed object bound to the store.
        table(object.getClass()).put(primaryKey(copy), copy);
        return copy;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    /**
     * A detached copy: changing it does not change what the Realm stores.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Copies any object, even one never stored, whereas Realm's copyFromRealm throws
        // IllegalArgumentException for an unmanaged object.
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    Map<Object, Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, k -> new LinkedHashMap<>());
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    private static Object primaryKey(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no primary key");
    }

    private void load() {
        if (!config.file.exists()) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(config.file.toPath()), StandardCharsets.UTF_8);
            JsonObject root = GSON.fromJson(text, JsonObject.class);
            if (root.get(VERSION).getAsLong() != config.schemaVersion) {
                if (!config.deleteIfMigrationNeeded) {
                    // This stub throws IllegalStateException where Realm throws
                    // RealmMigrationNeededException.
                    throw new IllegalStateException("Migration is required for " + config.file);
                }
                Files.delete(config.file.toPath());
                return;
            }
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                if (entry.getKey().equals(VERSION)) {
                    continue;
                }
                Class<?> clazz = Class.forName(entry.getKey(), true, Realm.class.getClassLoader());
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    Object object = GSON.fromJson(element, clazz);
                    table(clazz).put(primaryKey(object), object);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + config.file, e);
        }
    }

    private void save() {
        JsonObject root = new JsonObject();
        root.addProperty(VERSION, config.schemaVersion);
        for (Map.Entry<Class<?>, Map<Object, Object>> table : tables.entrySet()) {
            root.add(table.getKey().getName(), GSON.toJsonTree(table.getValue().values()));
        }
        try {
            config.file.getParentFile().mkdirs();
            Files.write(config.file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + config.file, e);
        }
    }
}
