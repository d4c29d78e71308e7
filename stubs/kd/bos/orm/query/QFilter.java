// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;

/**
 * Stand-in for the host platform's QFilter: a condition on one property, with filters joined by
 * and/or read left to right, evaluated against the rows of the stand-in ORM's store.
 */
public class QFilter {

    private static final Pattern PART = Pattern.compile("\\s*([\\w.]+)\\s*(>=|<=|<>|!=|=|>|<|(?i:like))\\s*"
            + "('[^']*'|-?\\d+(?:\\.\\d+)?)\\s*(?:((?i:and|or))\\s+|$)");

    private final String property;

    private final String cp;

    private final Object value;

    private final List<QFilter> joined = new ArrayList<>();

    private final List<Boolean> joinedByAnd = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter and(QFilter filter) {
        return join(filter, true);
    }

    public QFilter or(QFilter filter) {
        return join(filter, false);
    }

    private QFilter join(QFilter filter, boolean and) {
        if (filter != null) {
            joined.add(filter);
            joinedByAnd.add(and);
        }
        return this;
    }

    public static QFilter isNull(String property) {
        return new QFilter(property, "is null", null);
    }

    public static QFilter isNotNull(String property) {
        return new QFilter(property, "is not null", null);
    }

    /**
     * Parses "property op value" parts joined by and/or; a value is quoted text or a number.
     */
    public static QFilter of(String expression) {
        Matcher matcher = PART.matcher(expression);
        QFilter result = null;
        String joiner = null;
        int position = 0;
        do {
            matcher.region(position, expression.length());
            if (!matcher.lookingAt()) {
                throw new IllegalArgumentException("Cannot parse filter: " + expression);
            }
            String text = matcher.group(3);
            Object partValue = text.startsWith("'") ? text.substring(1, text.length() - 1)
                    : text.contains(".") ? (Object) new BigDecimal(text) : (Object) Long.valueOf(text);
            QFilter part = new QFilter(matcher.group(1), matcher.group(2), partValue);
            result = result == null ? part : "and".equalsIgnoreCase(joiner) ? result.and(part) : result.or(part);
            joiner = matcher.group(4);
            position = matcher.end();
        } while (joiner != null && position < expression.length());
        if (joiner != null) {
            throw new IllegalArgumentException("Cannot parse filter: " + expression);
        }
        return result;
    }

    public QFilter[] toArray() {
        return new QFilter[] { this };
    }

    /** Whether the stored row meets this filter and the filters joined onto it. */
    public boolean test(DynamicObject row) {
        boolean result = testSelf(row);
        for (int i = 0; i < joined.size(); i++) {
            result = joinedByAnd.get(i) ? result && joined.get(i).test(row) : result || joined.get(i).test(row);
        }
        return result;
    }

    private boolean testSelf(DynamicObject row) {
        Object actual = idOf(ORM.read(row, property));
        switch (cp) {
            case "is null":
                return actual == null;
            case "is not null":
                return actual != null;
            case "in":
                return actual != null && contains(actual);
            case "not in":
                return actual != null && !contains(actual);
            case "like":
                return actual != null && value != null && actual.toString().matches(likeToRegex(value.toString()));
            default:
                break;
        }
        if (actual == null || value == null) {
            return false;
        }
        int compared = compare(actual, value);
        switch (cp) {
            case "=":
                return compared == 0;
            case "!=":
            case "<>":
                return compared != 0;
            case ">":
                return compared > 0;
            case ">=":
                return compared >= 0;
            case "<":
                return compared < 0;
            case "<=":
                return compared <= 0;
            default:
                throw new IllegalArgumentException("Unsupported operator: " + cp);
        }
    }

    private boolean contains(Object actual) {
        Collection<?> values = value instanceof Collection ? (Collection<?>) value
                : value instanceof Object[] ? Arrays.asList((Object[]) value) : null;
        if (values == null) {
            return false;
        }
        for (Object one : values) {
            if (one != null && compare(actual, one) == 0) {
                return true;
            }
        }
        return false;
    }

    private static String likeToRegex(String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return regex.toString();
    }

    private static Object idOf(Object value) {
        return value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value;
    }

    /**
     * Compares two values as numbers where both are numbers or numeric text, else as text. A
     * reference compares by its id; null comes first.
     */
    public static int compare(Object left, Object right) {
        left = idOf(left);
        right = idOf(right);
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        BigDecimal leftNumber = toNumber(left);
        BigDecimal rightNumber = toNumber(right);
        if (leftNumber != null && rightNumber != null) {
            return leftNumber.compareTo(rightNumber);
        }
        return left.toString().compareTo(right.toString());
    }

    private static BigDecimal toNumber(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number || value instanceof String) {
            try {
                return new BigDecimal(value.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
