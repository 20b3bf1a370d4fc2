/*
 * Wraps a Jedis connection pool to read, write and delete plain string keys and hash fields. Each
 * operation borrows a connection from the pool, runs one or two commands, and returns the
 * connection in a finally block. A JedisException is rethrown to the caller. The pool is shared by
 * all operations on an instance until close shuts it down.
 */
package in.bribebex.common.utils;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.exceptions.JedisException;

public class RedisManager {
    private JedisPool pool = null;

    public RedisManager(String redisHost) {
        this(redisHost, 6379, null);
    }

    public RedisManager(String redisHost, Integer redisPort) {
        this(redisHost, redisPort, null);
    }

    public RedisManager(String redisHost, Integer redisPort, String password) {
        // Uses a 2000 ms timeout, database index 0 and no client name; a null password means no
        // AUTH command is sent.
        pool = new JedisPool(new GenericObjectPoolConfig(), redisHost, redisPort, 2000, password, 0, null);
    }

    public String set(String key, String value) {
        String returnParam = null;
        Jedis jedis = pool.getResource();
        try {
            returnParam = jedis.set(key, value);
        } catch (JedisException e) {
            // Nulling the reference after closing keeps the finally block from closing the same
            // connection a second time.
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
            throw e;
        } finally {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
        }
        return returnParam;
    }

    public boolean hset(String key, String field, String value) {
        boolean returnParam = false;
        Jedis jedis = pool.getResource();
        try {
            // Returns true whenever hset completes without an exception, whether the field was
            // newly created or overwritten.
            jedis.hset(key, field, value);
            returnParam = true;
        } catch (JedisException e) {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
            throw e;
        } finally {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
        }
        return returnParam;
    }

    public String get(String key) {
        String returnParam = null;
        Jedis jedis = pool.getResource();
        try {
            returnParam = jedis.get(key);
        } catch (JedisException e) {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
            throw e;
        } finally {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
        }
        return returnParam;
    }

    public String hget(String key, String field) {
        String returnParam = null;
        Jedis jedis = pool.getResource();
        try {
            returnParam = jedis.hget(key, field);
        } catch (JedisException e) {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
            throw e;
        } finally {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
        }
        return returnParam;
    }

    public boolean del(String key) {
        boolean returnParam = false;
        Jedis jedis = pool.getResource();
        try {
            // A missing key counts as success, so deleting an absent key returns true; otherwise
            // the result is true only if exactly one key was removed. The read and the delete are
            // separate commands, so the key can change between them.
            if (jedis.get(key) == null) {
                returnParam = true;
            } else {
                returnParam = (jedis.del(key) == 1);
            }
        } catch (JedisException e) {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
            throw e;
        } finally {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
        }
        return returnParam;
    }

    public boolean hdel(String key, String field) {
        boolean returnParam = false;
        Jedis jedis = pool.getResource();
        try {
            // Same rule for a hash field: an absent field returns true, otherwise true only when
            // hdel removed exactly one field.
            if (jedis.hget(key, field) == null) {
                returnParam = true;
            } else {
                returnParam = (jedis.hdel(key, field) == 1);
            }
        } catch (JedisException e) {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
            throw e;
        } finally {
            if (jedis != null) {
                jedis.close();
                jedis = null;
            }
        }
        return returnParam;
    }

    public boolean close() {
        // Always reports true; any failure while closing the pool propagates as an exception
        // instead.
        pool.close();
        return true;
    }
}
