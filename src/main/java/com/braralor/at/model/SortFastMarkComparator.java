package com.braralor.at.model;

import java.util.Comparator;

public class SortFastMarkComparator implements Comparator<GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean> {
    /**
     * Orders by the sub-question number parsed as a double. For example, "1.10" parses to 1.1, so
     * it sorts before "1.2".
     */
    @Override
    public int compare(GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean o1, GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean o2) {
        return compareNumbers(o1.getSubQuestionNo(), o2.getSubQuestionNo());
    }

    /**
     * Orders two question numbers by their value as doubles. A number that fails to parse,
     * including a null number, sorts after every number that parses; two such count as equal.
     */
    static int compareNumbers(String no1, String no2) {
        try{
            double upper1 = Double.parseDouble(no1);
            double upper2 = Double.parseDouble(no2);
            return Double.compare(upper1, upper2);
        }catch (Exception e){
            return Boolean.compare(parses(no2), parses(no1));
        }
    }

    private static boolean parses(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
