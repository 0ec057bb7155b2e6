// The pages' side of the app's JavaScript bridge (the object js2app).
// Back in the app asks the page first: a page with history goes back, else it closes.
function js2app_nativeBack() {
  js2app.nativeBack_callback(history.length > 1 ? "back" : "close");
}
// The app hands back the address of a photo it uploaded for the page.
function js2app_getPhoto(url) {
  var img = document.getElementById("photo");
  img.src = url;
  img.style.display = "block";
}
// Plays a lesson's video in the app's player.
function playVideo(course, subject, url) {
  js2app.sendVideoInfo(JSON.stringify({CourseName: course, SubjectName: subject, URL: new URL(url, location.href).href, postUrl: ""}));
}
