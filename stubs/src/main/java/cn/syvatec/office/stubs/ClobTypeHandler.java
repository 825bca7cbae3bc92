/*
 * Reads a CLOB result column through getSubString into an in-memory TextClob that subclasses
 * oracle.sql.CLOB, and passes parameters straight to setClob; null columns stay null.
 */
package cn.syvatec.office.stubs;

import java.io.Reader;
import java.io.StringReader;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.CLOB;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedTypes;

/**
 * Stand-in for Oracle's LOBs on H2: Oracle hands a CLOB column to a map result as oracle.sql.CLOB, and
 * the server casts it so; this handler turns H2's java.sql.Clob into an oracle.sql.CLOB holding its text.
 */
@MappedTypes(Clob.class)
public class ClobTypeHandler extends BaseTypeHandler<Clob> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, Clob parameter, JdbcType jdbcType) throws SQLException {
        ps.setClob(i, parameter);
    }

    @Override
    public Clob getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return toOracleClob(rs.getClob(columnName));
    }

    @Override
    public Clob getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return toOracleClob(rs.getClob(columnIndex));
    }

    @Override
    public Clob getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return toOracleClob(cs.getClob(columnIndex));
    }

    private static Clob toOracleClob(Clob clob) throws SQLException {
        return clob == null ? null : new TextClob(clob.getSubString(1, (int) clob.length()));
    }

    static class TextClob extends CLOB {
        private final String text;

        TextClob(String text) {
            this.text = text;
        }

        @Override
        public Reader getCharacterStream() {
            return new StringReader(text);
        }

        @Override
        public long length() {
            return text.length();
        }

        @Override
        public String getSubString(long pos, int length) {
            int begin = (int) pos - 1;
            return text.substring(begin, Math.min(text.length(), begin + length));
        }
    }
}
