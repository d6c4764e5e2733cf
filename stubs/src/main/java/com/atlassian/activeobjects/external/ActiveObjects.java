// Stand-in for Atlassian's com.atlassian.activeobjects.external.ActiveObjects: the plugin's entity store, handed on to ActiveObjects 0.8.2 on an in-memory HSQLDB.
package com.atlassian.activeobjects.external;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.java.ao.DBParam;
import net.java.ao.EntityManager;
import net.java.ao.EntityStreamCallback;
import net.java.ao.Query;
import net.java.ao.RawEntity;
import net.java.ao.schema.UnderscoreFieldNameConverter;

public class ActiveObjects {
    /** ActiveObjects 0.8.2 logs every SQL statement at INFO; like the host, keep that out of the log. */
    private static final Logger AO_LOG = Logger.getLogger("net.java.ao");

    static {
        AO_LOG.setLevel(Level.WARNING);
    }

    private final EntityManager entityManager;

    /**
     * Opens a new in-memory database of its own and creates the tables of the given entities.
     */
    @SafeVarargs
    @SuppressWarnings("varargs")
    public ActiveObjects(Class<? extends RawEntity<?>>... entityTypes) {
        // Each instance opens a fresh in-memory HSQLDB, so rows never carry over between
        // instances; Atlassian's ActiveObjects is an interface the host supplies, not a class
        // built from entity types.
        String uri = "jdbc:hsqldb:mem:ao_" + UUID.randomUUID().toString().replace("-", "");
        this.entityManager = new EntityManager(uri, "sa", "");
        this.entityManager.setFieldNameConverter(new UnderscoreFieldNameConverter(true));
        try {
            this.entityManager.migrate(entityTypes);
        } catch (SQLException e) {
            throw new RuntimeException("Could not create the tables of the entities", e);
        }
    }

    public <T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params) {
        try {
            return entityManager.create(type, params);
        } catch (SQLException e) {
            throw new RuntimeException("Could not create " + type.getName(), e);
        }
    }

    public void delete(RawEntity<?>... entities) {
        try {
            entityManager.delete(entities);
        } catch (SQLException e) {
            throw new RuntimeException("Could not delete entities", e);
        } finally {
            entityManager.flushAll();
        }
    }

    /**
     * Deletes the rows of the entity's table that match the SQL criteria (a WHERE clause with ? parameters).
     *
     * @return the number of rows deleted
     */
    public <T extends RawEntity<K>, K> int deleteWithSQL(Class<T> type, String criteria, Object... parameters) {
        String table = entityManager.getTableNameConverter().getName(type);
        String sql = "DELETE FROM " + table + (criteria == null ? "" : " WHERE " + criteria);
        try (Connection connection = entityManager.getProvider().getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            return statement.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException("Could not run " + sql, e);
        } finally {
            entityManager.flushAll();
        }
    }

    public <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query) {
        try {
            return entityManager.find(type, query);
        } catch (SQLException e) {
            throw new RuntimeException("Could not find " + type.getName(), e);
        }
    }

    /**
     * Passes each entity the query finds, in the query's order, to the callback.
     */
    public <T extends RawEntity<K>, K> void stream(Class<T> type, Query query, EntityStreamCallback<T, K> streamCallback) {
        for (T entity : find(type, query)) {
            streamCallback.onRowRead(entity);
        }
    }
}
