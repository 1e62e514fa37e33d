/*
 * Gson model for the weather reply. It has status and msg beside result, and result.daily is a
 * list of days, each with a week label, a day part and a night part. WeatherQueryActivity passes
 * the daily list to its adapter.
 */
package com.example.axehome.easycredit.bean;

import java.util.List;

/**
 * 天气查询结果：result.daily是从今天起每天的天气
 */
public class Weather {

    /**
     * QueryActivity checks status in the raw JSON before this bean is built, so there these two
     * fields are only filled in, never read.
     */
    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<DailyBean> daily;

        public List<DailyBean> getDaily() {
            return daily;
        }

        public static class DailyBean {

            private String week;
            private DayBean day;
            private NightBean night;

            public String getWeek() {
                return week;
            }

            public DayBean getDay() {
                return day;
            }

            public NightBean getNight() {
                return night;
            }

            public static class DayBean {

                private String weather;
                /**
                 * The day part holds the high temperature and an image name, and the night part
                 * holds the low. All values stay strings, as sent.
                 */
                private String temphigh;
                private String img;

                public String getWeather() {
                    return weather;
                }

                public String getTemphigh() {
                    return temphigh;
                }

                public String getImg() {
                    return img;
                }
            }

            public static class NightBean {

                private String weather;
                private String templow;

                public String getWeather() {
                    return weather;
                }

                public String getTemplow() {
                    return templow;
                }
            }
        }
    }
}
