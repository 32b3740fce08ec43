/*
 * Describes one bullet comment on an article or video: who sent it, when it shows in playback, and
 * a nested Barrage with its text and style. issend starts false and changes only through
 * setIssend. toString does not print it.
 */
package com.selvovel.dbm.model.entity.response;

/**
 * 文章弹幕
 * 
 */
public class DanmuEntity {

	private String article_id;// 文章id
	private String video_id;// 视频id
	private String user_id;// 用户id
	private int duration;// 视频时间
	private Barrage barrage;// 弹幕的消息和设置属性
	private String show_time;// 当前弹幕显示的时间点
	private String created_at;// 时间
	private boolean is_me;
	private boolean issend = false;// 默认false 未发送

	
	public DanmuEntity(){}

	/**
	 * Labels the barrage field as barrages and leaves out issend, so a printed entity does not
	 * show whether it was sent.
	 */
	@Override
	public String toString() {
		return "DanmuEntity{" +
				"article_id=" + article_id +
				", video_id=" + video_id +
				", user_id=" + user_id +
				", duration=" + duration +
				", barrages=" + barrage +
				", show_time='" + show_time + '\'' +
				", created_at='" + created_at + '\'' +
				", is_me=" + is_me +
				'}';
	}

	public void setIssend(boolean issend){
		this.issend = issend;
	}
	/**
	 * Pairs with setIssend; both only touch this in-memory flag, which starts false.
	 */
	public boolean issend(){
		return issend;
	}
	
	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public Barrage getBarrage() {
		return barrage;
	}

	public void setBarrage(Barrage barrage) {
		this.barrage = barrage;
	}

	public String getShow_time() {
		return show_time;
	}

	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public boolean is_me() {
		return is_me;
	}

	public void setIs_me(boolean is_me) {
		this.is_me = is_me;
	}
	
	/**
	 * Text plus the font size and colour of a bullet comment. The two constructors give either an
	 * empty instance to fill through setters or one with all three values set.
	 */
	public static class Barrage {
		private String content;// 消息
		private int font_size;// 字体大小
		/**
		 * Colour is held as a plain int, so the code that reads it decides how the value is
		 * interpreted.
		 */
		private int font_color;// 字体颜色
		
		public Barrage(){}
		
		public Barrage(String content,int font_size,int font_color){
			super();
			this.content = content;
			this.font_size = font_size;
			this.font_color = font_color;
		}		
		
		@Override
		public String toString() {
			return "Barrage{" +
					"content='" + content + '\'' +
					", font_size=" + font_size +
					", font_color=" + font_color +
					'}';
		}

		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public int getFont_size() {
			return font_size;
		}
		public void setFont_size(int font_size) {
			this.font_size = font_size;
		}
		public int getFont_color() {
			return font_color;
		}
		public void setFont_color(int font_color) {
			this.font_color = font_color;
		}
	}
	
}
