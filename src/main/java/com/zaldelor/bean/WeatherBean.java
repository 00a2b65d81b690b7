/*
 * Holds a three-day weather reply: a status string plus one object each for today, tomorrow and
 * the day after. The three day classes have the same twelve string fields but are separate
 * non-static inner types with no shared supertype, so code written for one day's type cannot take
 * another's. Every field is plain storage with a getter and setter, and none is derived from
 * another, so readings come back exactly as set and are null until set.
 */
package com.zaldelor.bean;

public class WeatherBean {
	private String status;
	/**
	 * Each field has the same name as its type. Java keeps type and variable names apart, so the
	 * declaration compiles, and inside this class weather_Today names the class wherever a type is
	 * expected.
	 */
	private weather_Today weather_Today;
	private weather_Tomorrow weather_Tomorrow;
	private weather_The_day_after_tomorrow weather_The_day_after_tomorrow;

	/**
	 * The status is kept as a string and is not checked against the day objects; a non-null status
	 * says nothing about whether the day fields were filled.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public weather_Today getWeather_Today() {
		return weather_Today;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed; without it the line would
	 * assign the parameter to itself and the field would stay null.
	 */
	public void setWeather_Today(weather_Today weather_Today) {
		this.weather_Today = weather_Today;
	}

	public weather_Tomorrow getWeather_Tomorrow() {
		return weather_Tomorrow;
	}

	public void setWeather_Tomorrow(weather_Tomorrow weather_Tomorrow) {
		this.weather_Tomorrow = weather_Tomorrow;
	}

	public weather_The_day_after_tomorrow getWeather_The_day_after_tomorrow() {
		return weather_The_day_after_tomorrow;
	}

	/**
	 * The parameter is wrapped onto a second line only for length; like the other setters, it
	 * stores the reference it is given.
	 */
	public void setWeather_The_day_after_tomorrow(
			weather_The_day_after_tomorrow weather_The_day_after_tomorrow) {
		this.weather_The_day_after_tomorrow = weather_The_day_after_tomorrow;
	}

	/**
	 * 
	 * @类说明：今天天气实体类
	 */
	public class weather_Today {
		/**
		 * All twelve readings are strings, including temperature, humidity, pressure and PM. No
		 * unit or number format is enforced here, so any parsing and its failure cases belong to
		 * the caller.
		 */
		private String ID;
		private String county_ID;
		private String inputDate;
		private String date_Day;
		private String whichWeek;
		private String weatherStatus;
		private String PM;
		private String airQuality;
		private String wind;
		private String humidity;
		private String airPressure;
		private String temperature;

		public String getID() {
			return ID;
		}

		/**
		 * Fields and parameters differ only in case here (ID versus iD), so this. can be left out;
		 * if the names were made equal, the assignment would stop reaching the field.
		 */
		public void setID(String iD) {
			ID = iD;
		}

		public String getPM() {
			return PM;
		}

		public void setPM(String pM) {
			PM = pM;
		}

		public String getAirPressure() {
			return airPressure;
		}

		public void setAirPressure(String airPressure) {
			this.airPressure = airPressure;
		}

		public String getAirQuality() {
			return airQuality;
		}

		public void setAirQuality(String airQuality) {
			this.airQuality = airQuality;
		}

		public String getCounty_ID() {
			return county_ID;
		}

		public void setCounty_ID(String county_ID) {
			this.county_ID = county_ID;
		}

		public String getDate_Day() {
			return date_Day;
		}

		public void setDate_Day(String date_Day) {
			this.date_Day = date_Day;
		}

		public String getHumidity() {
			return humidity;
		}

		public void setHumidity(String humidity) {
			this.humidity = humidity;
		}

		public String getInputDate() {
			return inputDate;
		}

		public void setInputDate(String inputDate) {
			this.inputDate = inputDate;
		}

		/**
		 * Returns the stored text unchanged; an unset temperature gives null, not an empty string
		 * or zero.
		 */
		public String getTemperature() {
			return temperature;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}

		public String getWeatherStatus() {
			return weatherStatus;
		}

		public void setWeatherStatus(String weatherStatus) {
			this.weatherStatus = weatherStatus;
		}

		public String getWhichWeek() {
			return whichWeek;
		}

		public void setWhichWeek(String whichWeek) {
			this.whichWeek = whichWeek;
		}

		public String getWind() {
			return wind;
		}

		public void setWind(String wind) {
			this.wind = wind;
		}

	}

	/**
	 * 
	 * @类说明：明天天气实体类
	 */
	public class weather_Tomorrow {
		/**
		 * Same twelve fields and accessors as the class for today, but a distinct type, so a field
		 * added or renamed in one day class does not change the other two.
		 */
		private String ID;
		private String county_ID;
		private String inputDate;
		private String date_Day;
		private String whichWeek;
		private String weatherStatus;
		private String PM;
		private String airQuality;
		private String wind;
		private String humidity;
		private String airPressure;
		private String temperature;

		public String getID() {
			return ID;
		}

		/**
		 * Relies on the same case difference between parameter and field as the setters for today.
		 */
		public void setID(String iD) {
			ID = iD;
		}

		public String getPM() {
			return PM;
		}

		public void setPM(String pM) {
			PM = pM;
		}

		public String getAirPressure() {
			return airPressure;
		}

		public void setAirPressure(String airPressure) {
			this.airPressure = airPressure;
		}

		public String getAirQuality() {
			return airQuality;
		}

		public void setAirQuality(String airQuality) {
			this.airQuality = airQuality;
		}

		public String getCounty_ID() {
			return county_ID;
		}

		public void setCounty_ID(String county_ID) {
			this.county_ID = county_ID;
		}

		public String getDate_Day() {
			return date_Day;
		}

		public void setDate_Day(String date_Day) {
			this.date_Day = date_Day;
		}

		public String getHumidity() {
			return humidity;
		}

		public void setHumidity(String humidity) {
			this.humidity = humidity;
		}

		public String getInputDate() {
			return inputDate;
		}

		public void setInputDate(String inputDate) {
			this.inputDate = inputDate;
		}

		public String getTemperature() {
			return temperature;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}

		public String getWeatherStatus() {
			return weatherStatus;
		}

		public void setWeatherStatus(String weatherStatus) {
			this.weatherStatus = weatherStatus;
		}

		public String getWhichWeek() {
			return whichWeek;
		}

		public void setWhichWeek(String whichWeek) {
			this.whichWeek = whichWeek;
		}

		public String getWind() {
			return wind;
		}

		public void setWind(String wind) {
			this.wind = wind;
		}

	}

	/**
	 * 
	 * @类说明：后天天气实体类
	 */
	public class weather_The_day_after_tomorrow {

		/**
		 * The third copy of the same field set. Creating it, like the other two, needs an
		 * enclosing bean: weather.new weather_The_day_after_tomorrow().
		 */
		private String ID;
		private String county_ID;
		private String inputDate;
		private String date_Day;
		private String whichWeek;
		private String weatherStatus;
		private String PM;
		private String airQuality;
		private String wind;
		private String humidity;
		private String airPressure;
		private String temperature;

		public String getID() {
			return ID;
		}

		/**
		 * Stores the ID string as given, with no check against county_ID or the ID values of the
		 * other days.
		 */
		public void setID(String iD) {
			ID = iD;
		}

		public String getPM() {
			return PM;
		}

		public void setPM(String pM) {
			PM = pM;
		}

		public String getAirPressure() {
			return airPressure;
		}

		public void setAirPressure(String airPressure) {
			this.airPressure = airPressure;
		}

		public String getAirQuality() {
			return airQuality;
		}

		public void setAirQuality(String airQuality) {
			this.airQuality = airQuality;
		}

		public String getCounty_ID() {
			return county_ID;
		}

		public void setCounty_ID(String county_ID) {
			this.county_ID = county_ID;
		}

		public String getDate_Day() {
			return date_Day;
		}

		public void setDate_Day(String date_Day) {
			this.date_Day = date_Day;
		}

		public String getHumidity() {
			return humidity;
		}

		public void setHumidity(String humidity) {
			this.humidity = humidity;
		}

		public String getInputDate() {
			return inputDate;
		}

		public void setInputDate(String inputDate) {
			this.inputDate = inputDate;
		}

		public String getTemperature() {
			return temperature;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}

		public String getWeatherStatus() {
			return weatherStatus;
		}

		public void setWeatherStatus(String weatherStatus) {
			this.weatherStatus = weatherStatus;
		}

		public String getWhichWeek() {
			return whichWeek;
		}

		public void setWhichWeek(String whichWeek) {
			this.whichWeek = whichWeek;
		}

		public String getWind() {
			return wind;
		}

		public void setWind(String wind) {
			this.wind = wind;
		}

	}
}
