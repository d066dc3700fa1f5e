/*
 * Lazily builds one list of Expression entries, one per key of ExpressionDataHelper's
 * faceSourcesMap, with each resource id looked up by its code. Later calls return the same list.
 * The order follows the map's key iteration.
 */
package unnamed;

import com.rennonix.ga.base.util.ExpressionDataHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpressionRepository {

    public static List<Expression> expressions;

    /**
     * Synchronized so that concurrent first calls build the list only once.
     */
    public synchronized static List<Expression> getExpressions() {
        if (expressions == null) {
            expressions = loadExpressions();
        }
        return expressions;
    }

    /**
     * Builds a new list on every call; only getExpressions caches it.
     */
    public static List<Expression> loadExpressions() {
        List<Expression> expressions = new ArrayList<Expression>();
        for (String k : ExpressionDataHelper.newInstance().faceSourcesMap.keySet()) {
            int resId = ExpressionDataHelper.newInstance().getResIdByCode(k);
            Expression expression = new Expression(resId, k);
            expressions.add(expression);
        }
        return expressions;
    }

}
