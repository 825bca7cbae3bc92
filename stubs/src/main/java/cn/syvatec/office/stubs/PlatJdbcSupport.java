package cn.syvatec.office.stubs;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in support: reads and writes the workflow platform's PF_ tables through the server's DataSource.
 */
public abstract class PlatJdbcSupport {
    protected final JdbcTemplate jdbcTemplate;
    private final String pfUser;

    protected PlatJdbcSupport(JdbcTemplate jdbcTemplate, String pfUser) {
        this.jdbcTemplate = jdbcTemplate;
        this.pfUser = pfUser;
    }

    /**
     * The table's name, prefixed with the platform's schema (app.pfUser) when one is set.
     */
    protected String table(String name) {
        return pfUser == null || pfUser.trim().isEmpty() ? name : pfUser + "." + name;
    }

    protected <T> T queryOne(String sql, Class<T> type, Object... args) {
        List<T> list = jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(type), args);
        return list.isEmpty() ? null : list.get(0);
    }
}
