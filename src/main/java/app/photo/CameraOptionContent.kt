package app.photo
